/*
 * Receives the result of the bind-card submit request. The loading indicator is hidden on success,
 * and both outcomes are handed to runnables on the UI thread that show a toast or leave the
 * screen.
 */
package com.lansalix.worker.activity;

import org.json.JSONObject;

import com.lansalix.worker.common.ResponseCallback;

/**
 * 银行卡绑定提交回调
 */
class BindCardSubmitCallback implements ResponseCallback {
    final WBindBankCardSecActivity activity;

    BindCardSubmitCallback(WBindBankCardSecActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode, final String errorMsg) {
        this.activity.activity.runOnUiThread(new BindCardSubmitErrorRunnable(this, errorMsg));
    }

    @Override
    public void onSuccess(final JSONObject result) {
        this.activity.hideLoading();
        this.activity.activity.runOnUiThread(new BindCardSubmitSuccessRunnable(this, result));
    }
}
