/*
 * Applies bank-card list updates on the handler's thread. Message 0 carries a JSONArray from the
 * server and replaces the activity's cards list; message 1 only redraws the list from the cards
 * already held. Both paths build a new MyBankCardsAdapter over the shared cards list, set it on
 * cardList and measure the list's height after the adapter is set.
 */
package com.lansalix.worker.activity;

import android.os.Handler;
import android.os.Message;

import com.lansalix.worker.adapter.MyBankCardsAdapter;
import com.lansalix.worker.login.ListViewUtils;
import com.lansalix.worker.model.BankCard;

import org.json.JSONArray;

/**
 * 银行卡管理界面消息处理器
 */
class BankCardsHandler extends Handler {
    final WBankCardsActivity activity;

    BankCardsHandler(WBankCardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // A null or empty array leaves the current cards and adapter untouched, so the
                // list keeps showing the previous data.
                if (msg.obj != null) {
                    JSONArray cards = (JSONArray) msg.obj;
                    if (cards.length() != 0) {
                        // The list is cleared only after a non-empty array arrives, and entries
                        // for which parseBankCard returns null are skipped, so 3 entries with one
                        // unparseable give 2 cards.
                        this.activity.cards.clear();
                        for (int i = 0; i < cards.length(); i++) {
                            BankCard card = this.activity.parseBankCard(cards.optJSONObject(i));
                            if (card != null) {
                                this.activity.cards.add(card);
                            }
                        }
                        this.activity.cardAdapter = new MyBankCardsAdapter(this.activity.activity, this.activity.cards);
                        this.activity.cardList.setAdapter(this.activity.cardAdapter);
                        ListViewUtils.measureListHeight(this.activity.cardList);
                        this.activity.cardAdapter.notifyDataSetChanged();
                        this.activity.cardList.invalidate();
                    }
                }
                break;
            // Sent by RemoveCardDialogListener after a local removal; msg.obj is ignored and the
            // current cards list is shown as it is.
            case 1:
                this.activity.cardAdapter = new MyBankCardsAdapter(this.activity.activity, this.activity.cards);
                this.activity.cardList.setAdapter(this.activity.cardAdapter);
                ListViewUtils.measureListHeight(this.activity.cardList);
                this.activity.cardAdapter.notifyDataSetChanged();
                this.activity.cardList.invalidate();
                break;
        }
    }
}
