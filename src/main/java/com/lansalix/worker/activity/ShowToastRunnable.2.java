package com.lansalix.worker.activity;

import com.lansalix.core.util.ToastUtils;

import org.json.JSONObject;

class ShowToastRunnable implements Runnable {
    final JobsCallback callback;
    final JSONObject response;

    ShowToastRunnable(JobsCallback callback, JSONObject response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        ToastUtils.show(callback.activity.activity, response.optString("msg"));
    }
}
