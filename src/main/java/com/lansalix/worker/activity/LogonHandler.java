/*
 * Main-thread handler for the registration screen's verification-code button. Message 274 handles
 * the send-code reply, 275 shows the seconds left through phone_validate_format, and 276 restores
 * the active button and its default text.
 */
package com.lansalix.worker.activity;

import android.os.Handler;
import android.os.Message;

import com.lansalix.core.util.ToastUtils;
import com.lansalix.worker.R;

import org.json.JSONObject;

/**
 * @类描述：注册界面的Handler
 */
class LogonHandler extends Handler {

	final WLogonActivity activity;
	
	LogonHandler(WLogonActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 274 is the send-code reply. Failure only shows a toast. Success starts countdownTimer on a
		// new thread and disables the button.
		case 274:
			JSONObject result = (JSONObject) msg.obj;
			if (!result.optBoolean("success")) {
				ToastUtils.show(activity.thisActivity, "验证码发送失败");
			} else {
				new Thread(activity.countdownTimer).start();
				activity.validateButton.setBackgroundResource(R.drawable.btn_validate);
				activity.validateButton.setClickable(false);
			}
			
			break;
		case 275: {
			// obj must be an Integer. For example, 59 is formatted into phone_validate_format as
			// the button label.
			int time = ((Integer) msg.obj).intValue();
			String displayTime = String.format(
					activity.thisActivity.getResources().getString(R.string.phone_validate_format), time);
			activity.validateButton.setText(displayTime);
		}
		break;
		case 276:
			// Only the button is restored here; unlike ChangePhoneHandler, no input field is
			// re-enabled.
			activity.validateButton.setBackgroundResource(R.drawable.btn_validate_active);
			activity.validateButton.setClickable(true);
			activity.validateButton.setText(activity.thisActivity.getResources().getString(R.string.phone_validate));
			break;
		}
	}
}
