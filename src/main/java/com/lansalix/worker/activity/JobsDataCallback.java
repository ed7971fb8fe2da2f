/*
 * Passes the data array of a job-list reply to parseJobs; this is null if data is missing or is
 * not an array. On error it posts the text as a toast on the UI thread.
 */
package com.lansalix.worker.activity;

import com.lansalix.worker.common.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class JobsDataCallback implements ResponseCallback {
	final WLogonJobsActivity activity;

	JobsDataCallback(WLogonJobsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject result) {
		JSONArray jobs = result.optJSONArray("data");
		activity.parseJobs(jobs);
	}

	@Override
	public void onError(int code, String error) {
		activity.thisActivity.runOnUiThread(new JobsErrorRunnable(this, error));
	}
}
