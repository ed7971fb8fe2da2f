/*
 * Handles the main-status response. On success it stores the integer data as serverStatus and
 * sends message 123 so the handler redraws the hear-form button. A failed response or request
 * error shows its text as a toast.
 */
package com.lansalix.worker;

import com.lansalix.core.util.ToastUtils;
import com.lansalix.worker.common.ResponseCallback;

import org.json.JSONObject;

/** 请求主状态 */
class MainStatusCallback implements ResponseCallback {
    final WMainActivity activity;

    MainStatusCallback(WMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        ToastUtils.show(activity.context, message);
    }

    @Override
    public void onSuccess(JSONObject json) {
        if (json.optBoolean("success")) {
        	activity.serverStatus = json.optInt("data");
        	activity.handler.sendEmptyMessage(123);
        } else {
            ToastUtils.show(activity.context, json.optString("data"));
        }
    }
}
