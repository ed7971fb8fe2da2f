package com.lansalix.photo.zoom;

import android.os.Build;
import android.view.View;

/**
 * 在下一动画帧执行缩放的一步
 */
class ZoomAnimations {
	// 约 60 帧每秒
	private static final int FRAME_DELAY = 1000 / 60;

	/**
	 * postOnAnimation exists from API 16; older versions post with one frame's delay.
	 */
	static void postOnAnimation(View view, Runnable runnable) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			view.postOnAnimation(runnable);
		} else {
			view.postDelayed(runnable, FRAME_DELAY);
		}
	}
}
