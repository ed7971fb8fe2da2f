/*
 * Completes the binding on the UI thread. A successful response shows a confirmation toast, opens
 * the bank card list and finishes the bind screen; a failed one shows the response's msg text.
 */
package com.lansalix.worker.activity;

import android.content.Intent;

import com.lansalix.core.util.ToastUtils;

import org.json.JSONObject;

class BindCardSubmitSuccessRunnable implements Runnable {
    final BindCardSubmitCallback parent;
    final JSONObject response;

    BindCardSubmitSuccessRunnable(BindCardSubmitCallback parent, JSONObject response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        boolean success = response.optBoolean("success");
        if (success) {
            this.parent.activity.showToast("银行卡已成功绑定");
            Intent intent = new Intent(this.parent.activity.activity,
                    WBankCardsActivity.class);
            this.parent.activity.startActivity(intent);
            // Finishing here drops the bind screen, so Back from the card list does not reopen it.
            this.parent.activity.activity.finish();
        } else {
            ToastUtils.show(this.parent.activity.activity, response.optString("msg"));
        }
    }
}
