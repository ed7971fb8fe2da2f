package com.lansalix.worker;

import com.lansalix.core.util.ToastUtils;
import com.lansalix.worker.common.ResponseCallback;

import org.json.JSONObject;

class ErrorToastCallback implements ResponseCallback {
    final WMainActivity activity;

    ErrorToastCallback(WMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        ToastUtils.show(this.activity.context, message);
    }

    @Override
    public void onSuccess(JSONObject data) {
        // Successful responses stay silent. Only failures show the server's "data" text as a
        // toast.
        if (!data.optBoolean("success")) {
            ToastUtils.show(this.activity.context, data.optString("data"));
        }
    }
}
