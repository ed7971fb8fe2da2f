/*
 * Bottom tab bar that keeps its tabs in parallel lists, one entry per tab position: icon views,
 * label views, and normal and selected icon resource ids. setSelected highlights one tab. It first
 * restores every tab to its normal look through resetTabs, then gives the chosen tab its selected
 * icon and active text colour.
 */
package com.lansalix.worker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansalix.worker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部Tab栏自定义布局
 */
public class BottomBarView extends LinearLayout {
	/** Tab集合 */
	private List tabs; 
	/** 图标控件集合 */
	private List icons;
	/** 未选中时的图标资源ID */
	private List normalIconIds; 
	/** 选中时的图标资源ID */
	private List selectedIconIds; 
	/** 标题控件集合 */
	private List labels;
	private List extras;
	/**上下文参数*/
	private Context context;
	
	public BottomBarView(Context context) {
		super(context);
		tabs = new ArrayList(); 
		icons = new ArrayList(); 
		normalIconIds = new ArrayList(); 
		selectedIconIds = new ArrayList(); 
		labels = new ArrayList(); 
		extras = new ArrayList(); 
		this.context = context; 
	}

	public BottomBarView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		tabs = new ArrayList(); 
		icons = new ArrayList(); 
		normalIconIds = new ArrayList(); 
		selectedIconIds = new ArrayList(); 
		labels = new ArrayList(); 
		extras = new ArrayList(); 
		this.context = context; 
	}
	public BottomBarView(Context context,AttributeSet attributeSet,int defStyle){
		super(context, attributeSet);
		tabs = new ArrayList(); 
		icons = new ArrayList(); 
		normalIconIds = new ArrayList(); 
		selectedIconIds = new ArrayList(); 
		labels = new ArrayList(); 
		extras = new ArrayList(); 
		this.context = context; 
	}


	/**
	 * Restores each tab to the normal icon, text size and colours. The icon, label and id lists
	 * must each hold at least tabs.size() entries, or get(i) throws IndexOutOfBoundsException.
	 */
	private void resetTabs() {
		for(int i=0,length=tabs.size();i<length;i++){
			((ImageView)icons.get(i)).setImageResource((Integer) normalIconIds.get(i));
			((TextView) labels.get(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
					context.getResources().getDimension(R.dimen.bottom_bar_text_size));
			((TextView) labels.get(i)).setTextColor(context.getResources().getColor(
					R.color.bottom_bar_text_color_normal));
			((TextView) labels.get(i)).setHintTextColor(context.getResources().getColor(
					R.color.bottom_bar_text_color_normal));
			
		}
		
	}

	/**
	 * An index outside 0..tabs.size()-1 is ignored and leaves the current highlight as it is. The
	 * text size is not changed here, so the selected label keeps the normal size set by resetTabs.
	 */
	public void setSelected(int id) {
		if(id<0||id>=tabs.size())return; 
		resetTabs(); 
		((ImageView)icons.get(id)).setImageResource((Integer) selectedIconIds.get(id));
		((TextView) labels.get(id)).setTextColor(context.getResources().getColor(R.color.bottom_bar_text_color_active));
		((TextView) labels.get(id)).setHintTextColor(context.getResources().getColor(R.color.bottom_bar_text_color_active));
		
	}

}
