/*
 * Receives the feedback reply. An error is shown as a toast on the UI thread through
 * FeedBackErrorRunnable. A true success shows the thanks string and closes the screen, and any
 * other reply shows msg.
 */
package com.lansalix.worker.activity;

import com.lansalix.worker.R;

import org.json.JSONObject;

import com.lansalix.worker.common.ResponseCallback;

/**
 * @类描述：意见反馈回调
 */
class FeedbackCallback implements ResponseCallback {

	final WFeedBackActivity activity;
	
	FeedbackCallback(WFeedBackActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(int errorCode, String errorMessage) {
		activity.thisActivity.runOnUiThread(new FeedBackErrorRunnable(this, errorMessage));
	}

	@Override
	public void onSuccess(JSONObject response) {
		// This branch calls the activity directly, while onError goes through runOnUiThread.
		if (response.optBoolean("success")) {
			activity.showToastById(R.string.thinks_feedback);
			activity.finish();
		} else {
			activity.showToast(response.optString("msg"));
		}
	}
}
