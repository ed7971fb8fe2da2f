package com.lansalix.worker;

import com.lansalix.worker.common.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class MainDataCallback implements ResponseCallback {
    final WMainActivity activity;

    MainDataCallback(WMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        this.activity.handler.obtainMessage(3, message).sendToTarget();
    }

    @Override
    public void onSuccess(JSONObject data) {
        if (data.optBoolean("success")) {
            JSONArray array = data.optJSONArray("data");
            // A missing or empty array stores nothing and makes no follow-up request.
            if (array == null || array.length() == 0) {
                return;
            }
            // Only the first element of "data" is read. Index and time are stored before
            // requestTingMessages runs, so that call sees the new values.
            JSONObject obj = array.optJSONObject(0);
            this.activity.tingIndex = obj.optInt("index");
            this.activity.tingTime = obj.optInt("time");
            this.activity.requestTingMessages();
            return;
        }
        // A failed response takes the same path as onError: message 3 to the handler, with the
        // "data" text.
        this.activity.handler.obtainMessage(3, data.optString("data")).sendToTarget();
    }
}
