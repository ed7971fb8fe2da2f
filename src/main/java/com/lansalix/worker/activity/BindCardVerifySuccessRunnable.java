package com.lansalix.worker.activity;

import org.json.JSONObject;

import com.lansalix.core.util.ToastUtils;

class BindCardVerifySuccessRunnable implements Runnable {
    final BindCardVerifyCallback activity;
    final JSONObject result;

    BindCardVerifySuccessRunnable(BindCardVerifyCallback activity, JSONObject result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        boolean success = result.optBoolean("success");
        // A verified card triggers the details lookup. Failure shows the server's "msg".
        if (success) {
            this.activity.activity.fetchBankCardInfo(this.activity.cardNo);
        } else {
            ToastUtils.show(this.activity.activity.activity, result.optString("msg"));
        }
    }
}
