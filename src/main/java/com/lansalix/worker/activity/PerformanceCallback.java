/*
 * Handles the performance-list reply for WPerformanceActivity. On success the data array goes to
 * the handler as message 1; it is null if "data" is absent, and the handler checks for that. A
 * request error toasts on the UI thread, and a false success toasts the server message directly.
 */
package com.lansalix.worker.activity;

import com.lansalix.worker.common.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class PerformanceCallback implements ResponseCallback {

    final WPerformanceActivity activity;

    PerformanceCallback(WPerformanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        activity.runOnUiThread(new PerformanceErrorRunnable(this, msg));
    }

    @Override
    public void onSuccess(JSONObject result) {
        boolean success = result.optBoolean("success");
        if (success) {
            JSONArray performance = result.optJSONArray("data");
            activity.handler.obtainMessage(1, performance).sendToTarget();
        } else {
            String msg = result.optString("msg");
            activity.showToast(msg);
        }
    }


}
