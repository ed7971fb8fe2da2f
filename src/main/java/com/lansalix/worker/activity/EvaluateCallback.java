package com.lansalix.worker.activity;

import org.json.JSONObject;

import com.lansalix.worker.common.ResponseCallback;

/**
 * 评价回调
 */
class EvaluateCallback implements ResponseCallback {

	final WEvaluateActivity activity;
	
	EvaluateCallback(WEvaluateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(int errorCode, String errorMessage) {
		// Both results run on thisActivity's UI thread because they show toasts or finish.
		activity.thisActivity.runOnUiThread(new EvaluateErrorRunnable(this, errorMessage));
	}

	@Override
	public void onSuccess(JSONObject response) {
		activity.thisActivity.runOnUiThread(new EvaluateSuccessRunnable(this, response));
	}
}
