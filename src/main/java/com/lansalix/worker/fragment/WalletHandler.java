/*
 * Applies WalletLoadCallback's results to WWalletFragment's views and fields on the looper of the
 * thread that created it, so that the network callback never touches views itself.
 */
package com.lansalix.worker.fragment;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

import com.lansalix.core.util.ToastUtils;

/**
 * 1 and 2 carry the wallet object from WalletLoadCallback, 3 the failure text. Every message ends
 * the pull-down spinner.
 */
class WalletHandler extends Handler {
    final WWalletFragment fragment;

    WalletHandler(WWalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        // Any other what value is ignored, and the spinner keeps spinning.
        switch (message.what) {
            case 1:
            case 2:
                // A null obj (no "data" object) only ends the spinner.
                if (message.obj != null) {
                    JSONObject wallet = (JSONObject) message.obj;
                    fragment.walletInfo = wallet;
                    // Each amount is passed to WWalletFragment.formatBalance as a string.
                    // withdraw_money fills raiseWageText.
                    fragment.wageText.setText(WWalletFragment.formatBalance(wallet.optString("cur_wage")));
                    fragment.raiseWageText.setText(WWalletFragment.formatBalance(wallet.optString("withdraw_money")));
                    fragment.advanceMoneyText.setText(WWalletFragment.formatBalance(wallet.optString("advance_money")));
                    // The same withdraw_money is also kept as a number, and a value that is
                    // missing or not numeric gives 0.0.
                    fragment.withdrawableBalance = wallet.optDouble("withdraw_money", 0.0D);
                }
                fragment.refreshLayout.setRefreshing(false);
                break;
            case 3:
                fragment.refreshLayout.setRefreshing(false);
                ToastUtils.show(fragment.getActivity(), String.valueOf(message.obj));
                break;
        }
    }
}
