/*
 * Builds a top bar from an inflated layout with a back label, a tool area, a tool label and a
 * title, and sends clicks on those four children to one listener. On each measure pass it caps the
 * title's width from the measured widths of the back label and tool area. Hiding the back label
 * therefore changes how wide the title may grow on the next layout. The text setters only change
 * the children's text.
 */
package com.lansalix.photo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansalix.photo.LayoutIds;
import com.lansalix.photo.ViewIds;

/**
 * 代表Activity顶部工具条
 */
public class PhotoTopBar extends FrameLayout implements View.OnClickListener {
	private TextView backView;	// 后退
	private LinearLayout toolsView;		// 工具箱
	private TextView toolView;		// 工具提示
	private TextView titleView;	// 标题部分
	private OnClickListener clickListener;
	private Context context;

	public PhotoTopBar(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public PhotoTopBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public PhotoTopBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	private void initView() {
		// Inflates into this view with attachToRoot true, so v is the bar itself and the children
		// become its own.
		View v = LayoutInflater.from(getContext()).inflate(LayoutIds.photo_top_bar, this, true);
		toolsView = (LinearLayout) v.findViewById(ViewIds.top_bar_tools);
		backView = (TextView)v.findViewById(ViewIds.top_bar_back);
		toolView = (TextView) findViewById(ViewIds.top_bar_tool);
		titleView = (TextView)v.findViewById(ViewIds.top_bar_title);
		toolsView.setOnClickListener(this);
		backView.setOnClickListener(this);
		titleView.setOnClickListener(this);
		toolView.setOnClickListener(this);
	}

	/**
	 * 根据返回按钮和工具的宽度动态的调整标题长度为合适的宽度
	 */
	private void adjustTitleWidth(){
		// A GONE widget counts as zero width even if it was measured before.
		int backWidth = backView.getVisibility() == View.GONE ? 0 : backView.getMeasuredWidth();
		int toolsWidth = toolsView.getVisibility() == View.GONE ? 0 : toolsView.getMeasuredWidth();
		int widgetMaxWidth = 0;
		int parentWidth = getMeasuredWidth();
		// Caps the title at twice the wider side widget, but never more than half the bar. For
		// example, back 60, tools 100 and bar 720 give min(200, 360) = 200 px. With no side
		// widget taking width, the title has half the bar.
		int sideWidth = Math.max(backWidth, toolsWidth);
		widgetMaxWidth = Math.min(sideWidth == 0 ? parentWidth : sideWidth * 2, parentWidth / 2);
		titleView.setMaxWidth(widgetMaxWidth);
	}

	public void showTool(){
		toolView.setVisibility(View.VISIBLE);
	}

	public void hideBack(){
		if(backView.getVisibility() != View.GONE){
			backView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		if (clickListener != null) {
			clickListener.onClick(v);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Runs the normal measure first so getMeasuredWidth on the bar and its children holds this
		// pass's values before the title cap is computed.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		adjustTitleWidth();
	}

	public void setBack(String text){
		backView.setText(text);
	}

	@Override
	public void setOnClickListener(View.OnClickListener l) {
		// Keeps the listener instead of passing it to the base view, so it receives clicks from
		// the four children with the clicked child as argument and can tell them apart by id.
		clickListener = l;
	}

	public void setTextToolContent(int id){
		toolView.setText(id);
	}

	public void setTextToolContent(String text){
		toolView.setText(text);
	}

	public void setTitle(int resid){
		setTitle(context.getString(resid));
	}

	public void setTitle(String text){
		titleView.setText(text);
	}
}
