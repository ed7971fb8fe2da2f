/*
 * Handles the server reply to a collect request from the project detail screen. Transport errors
 * and a false "success" flag show a toast, while success hands the view update to
 * CollectSuccessRunnable on the UI thread.
 */
package com.lansalix.worker.activity;

import com.lansalix.worker.common.ResponseCallback;

import org.json.JSONObject;

class CollectCallback implements ResponseCallback {

    final WProjectJobDetailActivity activity;

    CollectCallback(WProjectJobDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        activity.showToast(message);
    }

    @Override
    public void onSuccess(JSONObject response) {
        // optBoolean returns false when "success" is missing or not a boolean, so such replies
        // take the toast branch.
        if (response.optBoolean("success")) {
            activity.runOnUiThread(new CollectSuccessRunnable(this));
        } else {
            activity.showToast(response.optString("msg"));
        }
    }
}
