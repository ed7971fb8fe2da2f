/*
 * Turns countdown callbacks into handler messages for the phone-change screen: each tick sends 275
 * with the seconds left, and the end sends 276.
 */
package com.lansalix.worker.activity;

import android.os.Message;

/**
 * @类描述：倒数计时监听器
 */
class ChangePhoneCountdownListener implements com.lansalix.core.countdown.CountdownListener {

	final WChangePhoneNumberActivity activity;
	
	ChangePhoneCountdownListener(WChangePhoneNumberActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFinish() {
		activity.handler.sendEmptyMessage(276);
	}

	@Override
	public void onTick(int seconds) {
		// obj holds a boxed Integer, which ChangePhoneHandler casts back, so the value must stay
		// an int.
		Message msg = new Message();
		msg.what = 275;
		msg.obj = seconds;
		activity.handler.sendMessage(msg);
	}
}
