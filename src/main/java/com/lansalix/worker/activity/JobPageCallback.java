/*
 * Receives a page of job results: on a success flag it stores the "data" array as the activity's
 * lastPage and forwards it to the activity's handler under the message code given at construction;
 * failures go to runnables on the UI thread.
 */
package com.lansalix.worker.activity;

import com.lansalix.worker.common.ResponseCallback;

import org.json.JSONObject;

class JobPageCallback implements ResponseCallback {
    final WShowJobsActivity activity;
    final int what;

    JobPageCallback(WShowJobsActivity activity, int what) {
        this.activity = activity;
        this.what = what;
    }

    @Override
    public void onError(int statusCode, String error) {
        this.activity.activity.runOnUiThread(new ErrorMessageRunnable(this, error));
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (response.optBoolean("success")) {
            activity.lastPage = response.optJSONArray("data");
            activity.handler.obtainMessage(what, activity.lastPage).sendToTarget();
            return;
        }
        activity.runOnUiThread(new ErrorRunnable(this, response));
    }
}
