/*
 * Shows the onError text for password login as a toast; callback.activity is set only by that
 * constructor.
 */
package com.lansalix.worker.activity;

import com.lansalix.core.util.ToastUtils;

class LoginToastRunnable implements Runnable {

	final String message;
	
	final LoginCallback callback;
	
	LoginToastRunnable(LoginCallback callback, String message) {
		this.callback = callback;
		this.message= message;
	}
	
	@Override
	public void run() {
		ToastUtils.show(callback.activity.thisActivity, message);
	}
}
