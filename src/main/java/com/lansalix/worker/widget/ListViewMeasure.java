/*
 * ListView that discards the height its parent offers and asks for the summed height of all its
 * rows. Every row is measured on each pass, so the cost grows with the item count.
 */
package com.lansalix.worker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ListViewMeasure extends ListView {

	public ListViewMeasure(Context context) {
		super(context);
	}

	public ListViewMeasure(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListViewMeasure(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * AT_MOST with a huge size makes the list measure every row, giving its full content height.
	 * The >> 2 keeps the size within MeasureSpec's bits.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 把它的高度重新设置一下
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		// The width spec passes through unchanged.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}

}
