package com.lansalix.photo.adapter;

import android.widget.Button;
import android.widget.ToggleButton;

/**
 * CheckClickListener calls this only for positions below the image count. isCheck is the toggle
 * state read during the click.
 */
public interface OnItemCheckListener
{
    /**
     * 被选择
     * 
     * @param toggleButton
     *            状态按钮
     * @param position
     *            选择项位置
     * @param isCheck
     *            是否已选
     * @param chooseButton
     *            显示图片已选择的按钮
     */
    public void onItemChecked(ToggleButton toggleButton, int position,
            boolean isCheck, Button chooseButton);
}
