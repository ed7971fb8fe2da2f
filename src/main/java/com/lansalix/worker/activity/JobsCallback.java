/*
 * Loads child jobs for WShowJobsActivity: a successful response's "data" array is saved as
 * childJobs and sent to the handler as message 256; transport errors show the error text.
 */
package com.lansalix.worker.activity;

import com.lansalix.worker.common.ResponseCallback;

import org.json.JSONObject;

class JobsCallback implements ResponseCallback {
    final WShowJobsActivity activity;

    JobsCallback(WShowJobsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int statusCode, String error) {
        activity.showToast(error);
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (response.optBoolean("success")) {
            activity.childJobs = response.optJSONArray("data");
            activity.handler.obtainMessage(256, activity.childJobs).sendToTarget();
            return;
        }
        activity.runOnUiThread(new ShowToastRunnable(this, response));
    }
}
