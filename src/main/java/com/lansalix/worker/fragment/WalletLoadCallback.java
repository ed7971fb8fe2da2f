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
    public void onError(int i, String s) {
        fragment.handler.obtainMessage(3, s).sendToTarget();
    }

    @Override
    public void onSuccess(JSONObject jsonobject) {
        if (jsonobject.optBoolean("success")) {
            // "data" is one object: cur_wage, withdraw_money, advance_money, bank_card_count.
            JSONObject data = jsonobject.optJSONObject("data");
            fragment.handler.obtainMessage(action, data).sendToTarget();
        } else {
            fragment.handler.obtainMessage(3, jsonobject.optString("data")).sendToTarget();
        }
    }
}
