/*
 * Receives the project detail reply. On success it stores the first element of "data" as the
 * activity's detail JSON, signals the activity's handler with message 272 and reveals the scroll
 * view; a false flag shows "msg". In both cases the spinner is stopped afterwards, while transport
 * errors go through ErrorMessageRunnable.
 */
package com.lansalix.worker.activity;

import com.lansalix.worker.common.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class JobDetailLoadCallback implements ResponseCallback {

    final WProjectJobDetailActivity activity;

    JobDetailLoadCallback(WProjectJobDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        activity.runOnUiThread(new ErrorMessageRunnable(this, message));
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (response.optBoolean("success")) {
            JSONArray data = response.optJSONArray("data");
            // Only the first element is kept; for an empty array, optJSONObject returns null and
            // detailJson becomes null.
            activity.detailJson = data.optJSONObject(0);
            // 272: detail loaded
            activity.handler.obtainMessage(272).sendToTarget();
            activity.runOnUiThread(new JobDetailShowRunnable(this));
        } else {
            activity.showToast(response.optString("msg"));
        }
        // This is queued after JobDetailShowRunnable, so on success the view is shown before the
        // spinner stops.
        activity.runOnUiThread(new JobDetailHideRunnable(this));
    }
}
