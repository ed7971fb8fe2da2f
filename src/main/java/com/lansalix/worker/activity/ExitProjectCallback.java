/*
 * Processes the server reply to leaving a project. Failures toast the error or "msg" text; on
 * success it toasts, clears isJoin, then posts ExitSuccessRunnable to the UI thread to reset the
 * join controls.
 */
package com.lansalix.worker.activity;

import com.lansalix.worker.R;
import com.lansalix.worker.common.ResponseCallback;

import org.json.JSONObject;

class ExitProjectCallback implements ResponseCallback {

    final WProjectJobDetailActivity activity;

    ExitProjectCallback(WProjectJobDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        activity.showToast(message);
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (response.optBoolean("success")) {
            activity.showToastById(R.string.you_exit_sucess);
            // isJoin is cleared here on the callback's own thread, before the posted view reset
            // runs.
            activity.isJoin = 0;
            activity.runOnUiThread(new ExitSuccessRunnable(this));
        } else {
            activity.showToast(response.optString("msg"));
        }
    }
}
