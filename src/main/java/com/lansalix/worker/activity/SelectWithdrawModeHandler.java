/*
 * Builds the withdraw-mode list from a card array that arrives as message 1. Message 1 parses each
 * entry into a BankCard, appends the non-null results to the activity's cards, and always ends by
 * sending message 0. Message 0 adds the new-card mode and binds a fresh BankCardAdapter over
 * cards.
 */
package com.lansalix.worker.activity;

import android.os.Handler;
import android.os.Message;

import com.lansalix.worker.adapter.BankCardAdapter;
import com.lansalix.worker.model.BankCard;

import org.json.JSONArray;

class SelectWithdrawModeHandler extends Handler {
    final SelectWithdrawModeActivity activity;

    SelectWithdrawModeHandler(SelectWithdrawModeActivity selectWithdrawModeActivity) {
        super();
        activity = selectWithdrawModeActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                activity.addNewCardMode();
                activity.modeAdapter = new BankCardAdapter(activity.activity, activity.cards);
                activity.modeList.setAdapter(activity.modeAdapter);
                activity.modeAdapter.notifyDataSetChanged();
                break;
            case 1:
                // A null or empty array skips parsing but still sends 0, so the list is still
                // bound.
                if (message.obj == null) {
                    activity.handler.sendEmptyMessage(0);
                    break;
                }
                JSONArray cardArray = (JSONArray) message.obj;
                // 如果请求的卡的数量为0
                if (cardArray.length() == 0) {
                    activity.handler.sendEmptyMessage(0);
                    return;
                }
                // 遍历原始数据
                for (int i = 0; i < cardArray.length(); i++) {
                    BankCard card = activity.parseBankCard(cardArray.optJSONObject(i));
                    if (card != null) {
                        activity.cards.add(card);
                    }
                }
                activity.handler.sendEmptyMessage(0);
                break;
            default:
                break;
        }
    }
}
