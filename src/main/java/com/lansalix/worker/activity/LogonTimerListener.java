/*
 * Relays countdown events to the login screen's handler. Each tick sends what 275 with the
 * remaining count boxed in obj, and the end sends an empty what 276.
 */
package com.lansalix.worker.activity;

import android.os.Message;

import com.lansalix.core.countdown.CountdownListener;

/**
 * 倒计时监听器
 */
class LogonTimerListener implements CountdownListener {
	final WLogonActivity activity;

	LogonTimerListener(WLogonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTick(int remaining) {
		Message message = new Message();
		message.what = 275;
		message.obj = remaining;
		activity.handler.sendMessage(message);
	}

	@Override
	public void onFinish() {
		activity.handler.sendEmptyMessage(276);
	}
}
