/*
 * Handles the evaluation reply on the UI thread. If success is true, the screen finishes and
 * evaluate_success is shown. Otherwise the server's msg is shown and the screen stays open.
 */
package com.lansalix.worker.activity;

import com.lansalix.core.util.ToastUtils;
import com.lansalix.worker.R;

import org.json.JSONObject;

class EvaluateSuccessRunnable implements Runnable {

	final EvaluateCallback callback;
	
	final JSONObject response;
	
	EvaluateSuccessRunnable(EvaluateCallback callback, JSONObject response) {
		this.callback = callback;
		this.response = response;
	}
	
	@Override
	public void run() {
		if (response.optBoolean("success")) {
			callback.activity.finish();
			ToastUtils.showResource(callback.activity.thisActivity, R.string.evaluate_success);
		} else {
			ToastUtils.show(callback.activity.thisActivity, response.optString("msg"));
		}
	}
}
