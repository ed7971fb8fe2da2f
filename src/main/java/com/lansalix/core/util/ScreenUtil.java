package com.lansalix.core.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

public class ScreenUtil {

	/**
	 * 屏幕宽度（像素）
	 * 
	 * @param window
	 * @return
	 */
	public static int getScreenWidth(Window window) {
		DisplayMetrics metrics = new DisplayMetrics();
		window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}

	/**
	 * 状态栏高度（像素），取系统资源status_bar_height
	 * 
	 * @param window
	 * @return
	 */
	public static int getStatusBarHeight(Window window) {
		return getSystemDimension(window, "status_bar_height");
	}

	/**
	 * 导航栏高度（像素），取系统资源navigation_bar_height
	 * 
	 * @param window
	 * @return
	 */
	public static int getNavigationBarHeight(Window window) {
		return getSystemDimension(window, "navigation_bar_height");
	}

	private static int getSystemDimension(Window window, String name) {
		Resources resources = window.getContext().getResources();
		int resId = resources.getIdentifier(name, "dimen", "android");
		return resId > 0 ? resources.getDimensionPixelSize(resId) : 0;
	}

	/**
	 * 透明状态栏
	 * 
	 * @param window
	 */
	public static void setStatusBarTransparent(Window window) {
		window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	}

	/**
	 * 透明导航栏
	 * 
	 * @param window
	 */
	public static void setNavigationBarTransparent(Window window) {
		window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
	}
}
