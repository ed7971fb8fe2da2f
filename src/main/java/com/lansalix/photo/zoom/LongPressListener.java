/*
 * Turns a long press detected by a GestureDetector into a call to the attacher's long-click
 * listener, if one is set, passing the view held by imageViewReference.
 */
package com.lansalix.photo.zoom;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 图片长按手势监听器
 */
class LongPressListener extends GestureDetector.SimpleOnGestureListener {
	final PhotoAttacher attacher;

	LongPressListener(PhotoAttacher attacher) {
		this.attacher = attacher;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		if (attacher.longClickListener != null) {
			attacher.longClickListener.onLongClick(attacher.imageViewReference.get());
		}
	}
}
