package com.lansalix.worker.fragment;

import org.json.JSONArray;
import org.json.JSONObject;

import com.lansalix.worker.common.ResponseCallback;

/**
 * Turns the job-list response into handler messages: 273 for a failure, 274 for a missing or empty
 * "data" array, and 275 carrying the array.
 */
class WorkInfoDataCallback implements ResponseCallback {
    final WWorkInfoFragment fragment;

    WorkInfoDataCallback(WWorkInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int i, String s) {
        fragment.handler.sendEmptyMessage(273);
    }

    @Override
    public void onSuccess(JSONObject jsonobject) {
        if (jsonobject.optBoolean("success")) {
            JSONArray jsonarray = jsonobject.optJSONArray("data");
            if (jsonarray == null || jsonarray.length() == 0) {
                fragment.handler.sendEmptyMessage(274);
            } else {
                fragment.handler.obtainMessage(275, jsonarray).sendToTarget();
            }
        } else {
            fragment.handler.sendEmptyMessage(273);
        }
    }
}
