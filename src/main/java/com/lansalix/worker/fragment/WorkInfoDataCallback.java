package com.lansalix.worker.fragment;

import org.json.JSONArray;
import org.json.JSONObject;

import com.lansalix.worker.common.ResponseCallback;

/**
 * Sorts the reply of the work list request into three handler codes for WWorkInfoFragment. 273
 * covers a transport error or a reply without success. 274 covers success with a missing or empty
 * "data" array, and 275 carries a non-empty array.
 */
class WorkInfoDataCallback implements ResponseCallback {
    final WWorkInfoFragment fragment;

    WorkInfoDataCallback(WWorkInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        fragment.handler.sendEmptyMessage(273);
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (response.optBoolean("success")) {
            JSONArray jobs = response.optJSONArray("data");
            // optJSONArray gives null when "data" is absent or not an array, so the null test must
            // come before length().
            if (jobs == null || jobs.length() == 0) {
                fragment.handler.sendEmptyMessage(274);
            } else {
                fragment.handler.obtainMessage(275, jobs).sendToTarget();
            }
        } else {
            fragment.handler.sendEmptyMessage(273);
        }
    }
}
