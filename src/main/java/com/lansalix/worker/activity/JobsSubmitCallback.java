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
		// Only an explicit true success closes the screen. Otherwise the server's msg is shown and
		// the screen stays open.
		boolean success = result.optBoolean("success");
		if (success) {
			// 设置成功
			activity.activity8.showToastById(R.string.set_jobs_1_success);
			activity.activity8.finish();
		} else {
			// 设置失败
			String message = result.optString("msg");
			activity.activity8.showToast(message);
		}
	}

	@Override
	public void onError(int code, String error) {
		activity.activity8.showToast(error);
	}
}
