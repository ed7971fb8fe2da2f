/*
 * Forwards the send-code reply to the phone-change screen's handler. The whole JSON goes as
 * message 274, so ChangePhoneHandler checks success on the main thread.
 */
package com.lansalix.worker.activity;

import android.os.Message;

import org.json.JSONObject;

import com.lansalix.worker.common.ResponseCallback;

/**
 * @类描述：通用的发送验证码回调
 */
class SendCodeCallback implements ResponseCallback {

	final WChangePhoneNumberActivity activity;
	
	SendCodeCallback(WChangePhoneNumberActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(int errorCode, String errorMessage) {
		// On error 276 re-enables the phone field and the button, on the main thread.
		activity.handler.sendEmptyMessage(276);
	}

	@Override
	public void onSuccess(JSONObject response) {
		try {
			Message msg = new Message();
			msg.what = 274;
			msg.obj = response;
			// Passing the full response lets the handler choose between unlocking for a retry and
			// starting the countdown.
			activity.handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
