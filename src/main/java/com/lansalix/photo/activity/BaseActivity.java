/*
 * Base for the picker screens. onCreate stores a self reference and the display's pixel width and
 * height for subclasses. initTopBar wires the PhotoTopBar, and onTopBarClick routes a clicked view
 * by its id to the overridable back, tool and title hooks; any other id does nothing. Subclasses
 * call initTopBar after setContentView, since it finds the bar in the content view.
 */
package com.lansalix.photo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.lansalix.photo.ViewIds;
import com.lansalix.photo.widget.PhotoTopBar;

public class BaseActivity extends Activity {

	protected BaseActivity activity;
	protected int screenWidth;
	protected int screenHeight;

	protected PhotoTopBar topBar;
	
	
	/**
	 * 初始化 topbar
	 */
	protected void initTopBar(int topBarId) {
		// An id of 0, or a layout without that view, leaves topBar null, and subclass calls on it
		// would then fail.
		if (topBarId != 0) {
			View view = findViewById(topBarId);
			if (view != null) {
				topBar = (PhotoTopBar) view;
				topBar.setOnClickListener(new TopBarClickListener(this));
			}
		}
	}
	
	/**
	 * topbar 点击事件
	 */
	protected void onTopBarClick(View v) {
		if (v.getId() == ViewIds.top_bar_back) {
			onBackClick((TextView) v);
		} else if (v.getId() == ViewIds.top_bar_tool) {
			onToolClick((TextView) v);
		} else if (v.getId() == ViewIds.top_bar_title) {
			onTitleClick((TextView) v);
		}
	}
	
	/**
	 * 返回键点击事件
	 * @param backButton 返回按钮
	 */
	protected void onBackClick(TextView backButton) {
		finish();
	}
	
	
	/**
	 * 工具键点击事件
	 * @param textToolButton 工具键
	 */
	protected void onToolClick(TextView textToolButton) {
	}

	/**
	 * 标题栏点击事件
	 * @param title  标题view
	 */
	public void onTitleClick(TextView title) {
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;

		DisplayMetrics dm = new DisplayMetrics();
		this.getWindow().getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

	}

}
