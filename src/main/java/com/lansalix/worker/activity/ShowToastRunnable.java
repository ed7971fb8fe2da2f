package com.lansalix.worker.activity;

import com.lansalix.core.util.ToastUtils;

import org.json.JSONObject;

/**
 * Shows the request error as a toast. LogonNetCallback.onError posts it to the UI thread.
 * JobsCallback posts it with a failed response, whose "msg" is shown.
 */
class ShowToastRunnable implements Runnable {
	final LogonNetCallback owner;
	final String error;
	final JobsCallback callback;
	final JSONObject response;

	ShowToastRunnable(LogonNetCallback owner, String error) {
		this.owner = owner;
		this.error = error;
		this.callback = null;
		this.response = null;
	}

	ShowToastRunnable(JobsCallback callback, JSONObject response) {
		this.owner = null;
		this.error = null;
		this.callback = callback;
		this.response = response;
	}

	@Override
	public void run() {
		if (callback != null) {
			ToastUtils.show(callback.activity.activity, response.optString("msg"));
			return;
		}
		ToastUtils.show(owner.activity.thisActivity, error);
	}
}
