/*
 * Delivers pages of received jobs. A successful reply's "data" array is sent to the activity's
 * handler under the message code passed in. Failures run error runnables on the UI thread that end
 * the refresh and load-more states.
 */
package com.lansalix.worker.activity;

import com.lansalix.worker.common.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class JobsListCallback implements ResponseCallback {

    final WReceivedJobsActivity activity;
    /**
     * The message code comes from the caller; ReceivedJobsHandler treats 1 as a first page and 2
     * as a further page.
     */
    final int what;

    JobsListCallback(WReceivedJobsActivity activity, int what) {
        this.activity = activity;
        this.what = what;
    }

    @Override
    public void onError(int code, String message) {
        activity.activity.runOnUiThread(new ReceivedJobsErrorRunnable(this, message));
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (response.optBoolean("success")) {
            JSONArray data = response.optJSONArray("data");
            // The array is null when "data" is absent or not an array, and the handler then
            // ignores the message because it checks obj for null.
            activity.handler.obtainMessage(what, data).sendToTarget();
        } else {
            activity.activity.runOnUiThread(new ErrorDataRunnable(this, response));
        }
    }
}
