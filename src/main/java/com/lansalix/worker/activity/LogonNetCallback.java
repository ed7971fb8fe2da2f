/*
 * Forwards a server reply to the login screen's handler as message what 274 with the JSON as obj.
 * A request error is shown as a toast on the UI thread.
 */
package com.lansalix.worker.activity;

import android.os.Message;

import com.lansalix.worker.common.ResponseCallback;

import org.json.JSONObject;

/**
 * 服务端请求回调
 */
class LogonNetCallback implements ResponseCallback {
	final WLogonActivity activity;

	LogonNetCallback(WLogonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject result) {
		Message message = new Message();
		message.what = 274;
		message.obj = result;
		activity.handler.sendMessage(message);
	}

	@Override
	public void onError(int code, String error) {
		activity.thisActivity.runOnUiThread(new ShowToastRunnable(this, error));
	}
}
