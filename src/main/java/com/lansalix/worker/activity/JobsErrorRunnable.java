/*
 * Shows a job-list request's error text as a toast on the logon-jobs activity; JobsDataCallback
 * runs it on the UI thread.
 */
package com.lansalix.worker.activity;

import com.lansalix.core.util.ToastUtils;

class JobsErrorRunnable implements Runnable {
	final JobsDataCallback owner;
	final String error;

	JobsErrorRunnable(JobsDataCallback owner, String error) {
		this.owner = owner;
		this.error = error;
	}

	@Override
	public void run() {
		ToastUtils.show(owner.activity.thisActivity, error);
	}
}
