package com.lansalix.worker.activity;

import com.lansalix.core.util.ToastUtils;

class FeedBackErrorRunnable implements Runnable {

	final FeedbackCallback callback;
	
	final String message;
	
	FeedBackErrorRunnable(FeedbackCallback callback, String message) {
		this.callback = callback;
		this.message = message;
	}
	
	@Override
	public void run() {
		// Shows the onError text; FeedbackCallback posts this to thisActivity's UI thread.
		ToastUtils.show(callback.activity.thisActivity, message);
	}
}
