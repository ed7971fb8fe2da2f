/*
 * Makes an activity's status bar transparent and sets its root view to fit the system windows.
 */
package com.lansalix.worker.widget;

import android.app.Activity;
import android.view.ViewGroup;

import com.lansalix.core.util.ScreenUtil;

/**
 * 页面样式：透明状态栏，页面内容让出状态栏的高度
 */
public class ActivityStyler {

	/**
	 * Call after setContentView, so the page's root view exists.
	 */
	public static void applyStyle(Activity activity) {
		ScreenUtil.setStatusBarTransparent(activity.getWindow());
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		// Throws if the content frame has no child yet, which is why this must run after
		// setContentView.
		content.getChildAt(0).setFitsSystemWindows(true);
	}
}
