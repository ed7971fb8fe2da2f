/*
 * Forwards the wallet answer from the network callback to WWalletFragment.handler, so that
 * WalletHandler changes the views on its own looper.
 */
package com.lansalix.worker.fragment;

import org.json.JSONObject;

import com.lansalix.worker.common.ResponseCallback;

class WalletLoadCallback implements ResponseCallback {
    final WWalletFragment fragment;
    /**
     * The action given to loadWallet (1 on start, 2 on pull). It becomes the success message's
     * what; failures use 3.
     */
    final int action;

    WalletLoadCallback(WWalletFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // The network error text goes on unchanged.
        fragment.handler.obtainMessage(3, errorMessage).sendToTarget();
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (response.optBoolean("success")) {
            // "data" is one object: cur_wage, withdraw_money, advance_money, bank_card_count.
            JSONObject data = response.optJSONObject("data");
            // data is null when "data" is missing or is not an object, and WalletHandler then only
            // stops the spinner.
            fragment.handler.obtainMessage(action, data).sendToTarget();
        } else {
            // On a rejected answer, "data" is read as a string and sent as the text to show.
            fragment.handler.obtainMessage(3, response.optString("data")).sendToTarget();
        }
    }
}
