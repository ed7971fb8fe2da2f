/*
 * Main-thread handler that drives the verification-code button on the phone-change screen. It
 * handles three messages: 274 carries the send-code JSON reply, 275 carries the seconds left, and
 * 276 ends the wait. SendCodeCallback and ChangePhoneCountdownListener send these messages.
 */
package com.lansalix.worker.activity;

import android.os.Handler;
import android.os.Message;

import com.lansalix.core.util.ToastUtils;
import com.lansalix.worker.R;

import org.json.JSONObject;

/**
 * @类描述：更改手机号的Handler
 */
class ChangePhoneHandler extends Handler {

	final WChangePhoneNumberActivity activity;
	
	ChangePhoneHandler(WChangePhoneNumberActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 274:
			JSONObject result = (JSONObject) msg.obj;
			// On failure the button and phone field are unlocked so the user can retry. On success
			// the countdown thread starts and the button stays locked until 276 arrives.
			if (!result.optBoolean("success")) {
				activity.validateButton.setClickable(true);
				activity.phoneEdit.setEnabled(true);
				ToastUtils.showResource(activity.thisActivity, R.string.validate_code_fail);
			} else {
				new Thread(activity.countdownTimer).start();
				activity.validateButton.setBackgroundResource(R.drawable.btn_validate);
				activity.validateButton.setClickable(false);
			}
			
			break;
		case 275: {
			// For example, 42 is formatted into phone_validate_format and shown as the button
			// text.
			int time = ((Integer) msg.obj).intValue();
			String displayTime = String.format(
					activity.thisActivity.getResources().getString(R.string.phone_validate_format), time);
			activity.validateButton.setText(displayTime);
		}
		break;
		case 276:
			// SendCodeCallback.onError also sends 276, so this case restores the button and the
			// phone field after a failed request as well as after the countdown ends.
			activity.validateButton.setBackgroundResource(R.drawable.btn_validate_active);
			activity.validateButton.setClickable(true);
			activity.validateButton.setText(activity.thisActivity.getResources().getString(R.string.phone_validate));
			
			activity.phoneEdit.setEnabled(true);
			
			break;
		}
	}
}
