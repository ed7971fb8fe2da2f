package com.lansalix.worker.fragment;

import org.json.JSONArray;
import org.json.JSONObject;

import com.lansalix.worker.common.ResponseCallback;

class AttentionJobsLoadCallback implements ResponseCallback {
    final WOrderFragment fragment;
    /**
     * status becomes the success message's what. The handler treats 1 as replace and 2 as append.
     */
    final int status;

    AttentionJobsLoadCallback(WOrderFragment fragment, int i) {
        this.fragment = fragment;
        this.status = i;
    }

    @Override
    public void onError(int i, String s) {
        fragment.handler.obtainMessage(3, s).sendToTarget();
    }

    @Override
    public void onSuccess(JSONObject jsonobject) {
        if (jsonobject.optBoolean("success")) {
            JSONArray array = jsonobject.optJSONArray("data");
            fragment.handler.obtainMessage(status, array).sendToTarget();
        } else {
            // Failures use message 3, and the shown text comes from "data", not "msg".
            fragment.handler.obtainMessage(3, jsonobject.optString("data")).sendToTarget();
        }
    }
}
