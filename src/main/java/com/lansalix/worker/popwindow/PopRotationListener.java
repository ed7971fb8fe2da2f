package com.lansalix.worker.popwindow;

import android.animation.ValueAnimator;

class PopRotationListener implements ValueAnimator.AnimatorUpdateListener {
	final PopAnimListen listener; 
	PopRotationListener(PopAnimListen listener){
		this.listener = listener;
	}
	@Override
	public void onAnimationUpdate(ValueAnimator v) {
		// Expects Float values; rotates the listener's allFrame, not a view passed in.
		float degreeDimen = (Float) v.getAnimatedValue();
		listener.allFrame.setRotation(degreeDimen);
	}

}
