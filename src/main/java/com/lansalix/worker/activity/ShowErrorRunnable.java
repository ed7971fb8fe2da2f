/*
 * Shows a login request's error text as a toast; LogonResponseCallback.onError runs it on the UI
 * thread.
 */
package com.lansalix.worker.activity;

import com.lansalix.core.util.ToastUtils;

class ShowErrorRunnable implements Runnable {
	final LogonResponseCallback owner;
	final String error;

	ShowErrorRunnable(LogonResponseCallback owner, String error) {
		this.owner = owner;
		this.error = error;
	}

	@Override
	public void run() {
		ToastUtils.show(owner.activity.thisActivity, error);
	}
}
