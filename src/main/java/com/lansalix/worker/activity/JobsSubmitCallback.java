/*
 * Handles the reply to saving the chosen jobs. On success it shows a confirmation and closes the
 * activity. Otherwise it shows the server's msg, and a request error shows its own text.
 */
package com.lansalix.worker.activity;

import com.lansalix.worker.R;
import com.lansalix.worker.common.ResponseCallback;

import org.json.JSONObject;

class JobsSubmitCallback implements ResponseCallback {
	final WLogonJobsActivity activity;

	JobsSubmitCallback(WLogonJobsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject result) {
		boolean success = result.optBoolean("success");
		if (success) {
			// 设置成功
			activity.thisActivity.showToastById(R.string.set_jobs_1_success);
			activity.thisActivity.finish();
		} else {
			// 设置失败
			String message = result.optString("msg");
			activity.thisActivity.showToast(message);
		}
	}

	@Override
	public void onError(int code, String error) {
		activity.thisActivity.showToast(error);
	}
}
