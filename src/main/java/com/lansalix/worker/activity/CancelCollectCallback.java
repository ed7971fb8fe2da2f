/*
 * Handles the reply to removing a job from the user's collection on WProjectJobDetailActivity. A
 * request error or a false "success" toasts the server message. On success it toasts the cancel
 * text and then resets the concern icon and flags on the UI thread.
 */
package com.lansalix.worker.activity;

import com.lansalix.worker.R;
import com.lansalix.worker.common.ResponseCallback;

import org.json.JSONObject;

class CancelCollectCallback implements ResponseCallback {

    final WProjectJobDetailActivity activity;

    CancelCollectCallback(WProjectJobDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        activity.showToast(msg);
    }

    @Override
    public void onSuccess(JSONObject result) {
        boolean success = result.optBoolean("success");
        if (success) {
            activity.showToast(activity.getResources().getString(R.string.cancel_collection));
            activity.runOnUiThread(new CancelCollectionRunnable(this));
        } else {
            String errorMsg = result.optString("msg");
            activity.showToast(errorMsg);
        }
    }
}
