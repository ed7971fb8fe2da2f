package com.lansalix.worker.popwindow;

import android.animation.ValueAnimator;

class PopRotationListener implements ValueAnimator.AnimatorUpdateListener {
	final PopAnimListen popWindow; 
	PopRotationListener(PopAnimListen popWindow){
		this.popWindow = popWindow;
	}
	@Override
	public void onAnimationUpdate(ValueAnimator v) {
		// Expects Float values; rotates the popup window's allFrame, not a view passed in.
		float degrees = (Float) v.getAnimatedValue();
		popWindow.allFrame.setRotation(degrees);
	}

}
