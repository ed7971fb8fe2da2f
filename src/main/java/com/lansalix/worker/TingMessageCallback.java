/*
 * Turns the order-poll response into handler messages so MainHandler does the UI work. A success
 * sends the data array as message 0, and anything else sends text as message 3. A missing or
 * non-array data field arrives as null, and polling ends.
 */
package com.lansalix.worker;

import com.lansalix.worker.common.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/** 获取听单信息 */
class TingMessageCallback implements ResponseCallback {
    final WMainActivity activity;

    TingMessageCallback(WMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        activity.handler.obtainMessage(3, message).sendToTarget();
    }

    @Override
    public void onSuccess(JSONObject json) {
        if (json.optBoolean("success")) {
            JSONArray orderArray = json.optJSONArray("data");
            activity.handler.obtainMessage(0, orderArray).sendToTarget();
        } else {
            activity.handler.obtainMessage(3, json.optString("data")).sendToTarget();
        }
    }
}
