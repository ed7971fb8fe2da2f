/*
 * Handles the reply to joining a project. Only a true "success" together with "data" equal to 1
 * counts as joined: it then toasts, sets isJoin to 1 and posts JoinSuccessRunnable to switch the
 * controls. Any other "data" value gives the join-failed toast, and a false flag shows "msg".
 */
package com.lansalix.worker.activity;

import com.lansalix.worker.R;
import com.lansalix.worker.common.ResponseCallback;

import org.json.JSONObject;

class JoinProjectCallback implements ResponseCallback {

    final WProjectJobDetailActivity activity;

    JoinProjectCallback(WProjectJobDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        activity.showToast(message);
    }

    @Override
    public void onSuccess(JSONObject response) {
        // Any exception thrown while handling the reply is printed and otherwise dropped.
        try {
            if (response.optBoolean("success")) {
                // optInt yields 0 when "data" is absent or not numeric, which falls into the
                // join_false branch.
                if (response.optInt("data") == 1) {
                    activity.showToastById(R.string.join_sucess);
                    activity.isJoin = 1;
                    activity.runOnUiThread(new JoinSuccessRunnable(this));
                } else {
                    activity.showToastById(R.string.join_false);
                }
            } else {
                activity.showToast(response.optString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
