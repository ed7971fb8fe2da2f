/*
 * Handles taps in the withdraw-mode list. Every tap records the card as selectedCard and makes
 * sure its box is checked. A card with id -9 opens card binding if the user is real-name
 * authenticated, or else the authentication screen with type 1, and this screen stays open. Any
 * other card is returned under curBankCard with result 291 and the screen closes.
 */
package com.lansalix.worker.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.lansalix.worker.R;
import com.lansalix.worker.common.AppConfig;
import com.lansalix.worker.model.BankCard;

/**
 * @类描述：提现方式item单击
 */
class WithdrawModeItemClickListener implements AdapterView.OnItemClickListener {

	final SelectWithdrawModeActivity activity;
	
	WithdrawModeItemClickListener(SelectWithdrawModeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
	    BankCard bankCard = activity.modeAdapter.getCard(position);
		// 当前选中的卡
	    activity.selectedCard = bankCard;
		CheckBox checkBox = (CheckBox)view.findViewById(R.id.cb_check);
		if (bankCard.getId() == -9) {
			// 添加一张卡
			if (AppConfig.user.isRealNameAuthenticated()) {
				// 已经实名
				Intent intent = new Intent(activity.activity, WBindBankCardFirActivity.class);
				// 需要跳转到绑卡的界面
				activity.startActivity(intent);
			} else {
				// 未实名，跳转到实名认证页
				Intent intent = new Intent(activity.activity, WRealNameAuthenticationActivity.class);
				intent.putExtra("type",1);
				activity.startActivity(intent);
			}
			// performClick is skipped when the box is already checked, so a repeated tap does not
			// uncheck it.
			if (!checkBox.isChecked()) {
				checkBox.performClick();
			}
		} else {
			if (!checkBox.isChecked()) {
				checkBox.performClick();
			}
			Intent intent = new Intent();
			intent.putExtra("curBankCard", bankCard);
			// The result is set before finish so the caller receives code 291 with the chosen
			// card.
			activity.setResult(291, intent);
			activity.activity.finish();
		}
	}
}
