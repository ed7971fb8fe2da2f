/*
 * Moves both outcomes of the login request onto the UI thread. A reply goes to
 * LogonSuccessRunnable, which checks its success flag, and an error text goes to
 * ShowErrorRunnable.
 */
package com.lansalix.worker.activity;

import com.lansalix.worker.common.ResponseCallback;

import org.json.JSONObject;

/**
 * 登录响应回调
 */
class LogonResponseCallback implements ResponseCallback {
	final WLogonActivity activity;

	LogonResponseCallback(WLogonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject result) {
		activity.thisActivity.runOnUiThread(new LogonSuccessRunnable(this, result));
	}

	@Override
	public void onError(int code, String error) {
		activity.thisActivity.runOnUiThread(new ShowErrorRunnable(this, error));
	}
}
