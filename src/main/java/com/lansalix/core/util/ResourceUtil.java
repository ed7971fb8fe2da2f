package com.lansalix.core.util;

import android.content.Context;

public class ResourceUtil {

	public static String getString(Context context, int resId) {
		return context.getResources().getString(resId);
	}

	public static int getColor(Context context, int resId) {
		return context.getResources().getColor(resId);
	}

	/**
	 * 尺寸资源的像素值
	 * 
	 * @param context
	 * @param resId
	 * @return
	 */
	public static int getDimensionPixelSize(Context context, int resId) {
		return context.getResources().getDimensionPixelSize(resId);
	}
}
