/*
 * Receives the card-verification response for one card number and posts it to the UI thread. A
 * successful verification leads BindCardVerifySuccessRunnable to request bank info for the same
 * number.
 */
package com.lansalix.worker.activity;

import org.json.JSONObject;

import com.lansalix.worker.common.ResponseCallback;

class BindCardVerifyCallback implements ResponseCallback {
    final WBindBankCardFirActivity activity;
    final String cardNo;

    BindCardVerifyCallback(WBindBankCardFirActivity activity, String cardNo) {
        this.activity = activity;
        this.cardNo = cardNo;
    }

    @Override
    public void onError(final int errorCode, final String errorMsg) {
        this.activity.activity.runOnUiThread(new BindCardVerifyErrorRunnable(this, errorMsg));
    }

    @Override
    public void onSuccess(final JSONObject result) {
        this.activity.activity.runOnUiThread(new BindCardVerifySuccessRunnable(this, result));
    }
}
