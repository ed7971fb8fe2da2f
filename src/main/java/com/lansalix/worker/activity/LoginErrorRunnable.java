/*
 * Shows the server's msg from a failed password-login reply as a toast. It reads
 * callback.activity, which only the password constructor sets.
 */
package com.lansalix.worker.activity;

import org.json.JSONObject;

import com.lansalix.core.util.ToastUtils;

class LoginErrorRunnable implements Runnable {

	final JSONObject response;
	
	final LoginCallback callback;
	
	LoginErrorRunnable(LoginCallback callback, JSONObject response) {
		this.callback = callback;
		this.response = response;
	}
	
	@Override
	public void run() {
		ToastUtils.show(callback.activity.thisActivity, response.optString("msg"));
	}
}
