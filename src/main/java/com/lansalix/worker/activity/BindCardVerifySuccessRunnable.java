/*
 * Runs on the UI thread. When verification succeeds, it asks the first bind screen to fetch bank
 * info for the stored card number; otherwise it shows the response's msg as a toast.
 */
package com.lansalix.worker.activity;

import org.json.JSONObject;

import com.lansalix.core.util.ToastUtils;

class BindCardVerifySuccessRunnable implements Runnable {
    final BindCardVerifyCallback parent;
    final JSONObject result;

    BindCardVerifySuccessRunnable(BindCardVerifyCallback parent, JSONObject result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void run() {
        boolean success = result.optBoolean("success");
        if (success) {
            this.parent.activity.fetchBankCardInfo(this.parent.cardNo);
        } else {
            ToastUtils.show(this.parent.activity.activity, result.optString("msg"));
        }
    }
}
