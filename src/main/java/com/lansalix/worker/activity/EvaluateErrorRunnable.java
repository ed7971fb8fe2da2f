/*
 * Shows the error text from EvaluateCallback.onError as a toast; that method posts this to
 * thisActivity's UI thread.
 */
package com.lansalix.worker.activity;

import com.lansalix.core.util.ToastUtils;

class EvaluateErrorRunnable implements Runnable {
	
	final String message;
	
	final EvaluateCallback callback;
	
	EvaluateErrorRunnable(EvaluateCallback callback, String message) {
		this.callback = callback;
		this.message = message;
	}
	
	@Override
	public void run() {
		ToastUtils.show(callback.activity.thisActivity, message);
	}
}
