/*
 * Handles the response of the bank-card list request. On success the data array goes to the
 * activity's handler as message 0 so the list is rebuilt; otherwise the server's text or the error
 * message is shown as a toast.
 */
package com.lansalix.worker.activity;

import org.json.JSONArray;
import org.json.JSONObject;

import com.lansalix.worker.common.ResponseCallback;

class BankCardsLoadCallback implements ResponseCallback {
    final WBankCardsActivity activity;

    BankCardsLoadCallback(WBankCardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        this.activity.showToast(errorMsg);
    }

    @Override
    public void onSuccess(JSONObject result) {
        boolean success = result.optBoolean("success");
        if (success) {
            // optJSONArray yields null when data is missing or not an array, and the handler then
            // leaves the list as it is.
            JSONArray array = result.optJSONArray("data");
            this.activity.handler.obtainMessage(0, array).sendToTarget();
        } else {
            this.activity.showToast(result.optString("data"));
        }
    }
}
