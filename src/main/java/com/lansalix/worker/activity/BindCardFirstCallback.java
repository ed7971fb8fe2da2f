/*
 * Receives the result of the first bind-card request for one card number and moves the handling
 * onto the UI thread. There, the error or success runnable reads the activity and card number back
 * through this object.
 */
package com.lansalix.worker.activity;

import org.json.JSONObject;

import com.lansalix.worker.common.ResponseCallback;

/**
 * 绑定银行卡第一步请求回调
 */
class BindCardFirstCallback implements ResponseCallback {
    final WBindBankCardFirActivity activity;
    /**
     * Card number the request was made for, later passed on to the second bind step.
     */
    final String cardNo;

    BindCardFirstCallback(WBindBankCardFirActivity activity, String cardNo) {
        this.activity = activity;
        this.cardNo = cardNo;
    }

    @Override
    public void onError(int errorCode, final String errorMsg) {
        this.activity.activity.runOnUiThread(new BindCardFirstErrorRunnable(this, errorMsg));
    }

    @Override
    public void onSuccess(final JSONObject result) {
        this.activity.activity.runOnUiThread(new BindCardFirstSuccessRunnable(this, result));
    }
}
