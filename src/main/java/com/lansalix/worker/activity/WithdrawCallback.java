/*
 * Handles the withdrawal request's response. A successful result posts WithdrawSuccessRunnable to
 * the UI thread; a failed result shows its msg field and an error shows the error message, both as
 * toasts.
 */
package com.lansalix.worker.activity;

import org.json.JSONObject;

import com.lansalix.core.util.ToastUtils;
import com.lansalix.worker.common.ResponseCallback;

/**
 * 提现请求回调
 */
class WithdrawCallback implements ResponseCallback {
    final WithdrawActivity activity;

    WithdrawCallback(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        ToastUtils.show(this.activity.activity, errorMsg);
    }

    @Override
    public void onSuccess(JSONObject result) {
        // optBoolean returns false when success is missing, which takes the failure branch.
        boolean success = result.optBoolean("success");
        if (success) {
            this.activity.runOnUiThread(new WithdrawSuccessRunnable(this));
        } else {
            ToastUtils.show(this.activity.activity, result.optString("msg"));
        }
    }
}
