/*
 * Animator update listener that applies each animated Float value as the rotation, in degrees, of
 * the view it was built with.
 */
package com.lansalix.worker.popwindow;

import android.animation.ValueAnimator;
import android.view.View;

class RotationAnimListener implements ValueAnimator.AnimatorUpdateListener {
	
	final View view;
	
	RotationAnimListener(View view){
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator v) {
		float degrees = (Float) v.getAnimatedValue(); 
		view.setRotation(degrees);
	}

}
