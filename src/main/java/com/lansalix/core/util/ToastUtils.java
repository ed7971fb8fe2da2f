/*
 * Shows toasts through one shared Toast instance, so a new message replaces the text of the one on
 * screen instead of queuing behind it.
 */
package com.lansalix.core.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 复用同一个toast，避免toast重复显示
 */
public class ToastUtils {

	private static Toast toast;

	public static void showResource(Context context, int resId) {
		CharSequence text = context.getResources().getText(resId);
		showWithDuration(context, text, Toast.LENGTH_SHORT);
	}

	public static void show(Context context, CharSequence message) {
		showWithDuration(context, message, Toast.LENGTH_SHORT);
	}

	public static void showWithDuration(Context context, CharSequence message, int duration) {
		// Later calls only update duration and text, so the context passed after the first call
		// goes unused.
		if (toast == null) {
			// The application context, so the kept toast holds no activity.
			toast = Toast.makeText(context.getApplicationContext(), message, duration);
		} else {
			toast.setDuration(duration);
			toast.setText(message);
		}
		toast.show();
	}
}
