package com.lansalix.worker.activity;

import com.lansalix.core.util.ToastUtils;

/**
 * Shows the request error as a toast. LogonNetCallback.onError posts it to the UI thread.
 */
class ShowToastRunnable implements Runnable {
	final LogonNetCallback owner;
	final String error;

	ShowToastRunnable(LogonNetCallback owner, String error) {
		this.owner = owner;
		this.error = error;
	}

	@Override
	public void run() {
		ToastUtils.show(owner.activity.activity7, error);
	}
}
