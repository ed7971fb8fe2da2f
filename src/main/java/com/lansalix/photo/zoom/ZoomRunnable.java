/*
 * Animates a zoom toward a target scale around a focal point, one 7% step per animation frame,
 * then snaps exactly onto the target.
 */
package com.lansalix.photo.zoom;

import android.widget.ImageView;

class ZoomRunnable implements Runnable {
	final PhotoAttacher attacher;
	private final float scaleStep;	// 缩放的幅度
	private final float focalX;
	private final float focalY;
	private final float targetScale;

	public ZoomRunnable(PhotoAttacher attacher, float currentScale, float targetScale, float focalX, float focalY) {
		this.attacher = attacher;
		this.targetScale = targetScale;
		this.focalX = focalX;
		this.focalY = focalY;
		// Equal scales take the shrinking step, which the final correction then undoes.
		if (currentScale < targetScale) {
			scaleStep = 1.07f;
		} else {
			scaleStep = 0.93f;
		}
	}

	public void run() {
		ImageView imageView = attacher.getImageView();
		if (null == imageView) {
			return;
		}

		attacher.zoomMatrix.postScale(scaleStep, scaleStep, focalX, focalY);
		attacher.applyMatrix();
		float currentScale = attacher.getScale();

		if (((scaleStep > 1f) && (currentScale < targetScale)
				|| ((scaleStep < 1f) && (targetScale < currentScale)))) {
			ZoomAnimations.postOnAnimation(imageView, this);
		} else {
			// Corrects the last overshoot: going from scale 1 toward 2, eleven steps reach about
			// 2.105, and 2/2.105 ≈ 0.95 brings it back to 2.
			float deltaScale = targetScale / currentScale;
			attacher.zoomMatrix.postScale(deltaScale, deltaScale, focalX, focalY);
			attacher.applyMatrix();
		}
	}
}
