/*
 * Forwards the answer to a request for jobs in progress to WOrderFragment's handler, so no view is
 * touched from the network callback. The "data" array travels under the caller's action, and
 * network errors and rejected answers both travel as text under 3.
 */
package com.lansalix.worker.fragment;

import org.json.JSONArray;
import org.json.JSONObject;

import com.lansalix.worker.common.ResponseCallback;

class DoingJobsLoadCallback implements ResponseCallback {
    final WOrderFragment fragment;
    /**
     * action becomes the success message's what. The handler treats 1 as replace and 2 as append.
     */
    final int action;

    DoingJobsLoadCallback(WOrderFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // errorMessage is passed as it is and becomes the message object for 3.
        fragment.handler.obtainMessage(3, errorMessage).sendToTarget();
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (response.optBoolean("success")) {
            JSONArray array = response.optJSONArray("data");
            // A missing or non-array "data" reaches the handler as a null object.
            fragment.handler.obtainMessage(action, array).sendToTarget();
        } else {
            // Failures use message 3, and the shown text comes from "data", not "msg".
            fragment.handler.obtainMessage(3, response.optString("data")).sendToTarget();
        }
    }
}
