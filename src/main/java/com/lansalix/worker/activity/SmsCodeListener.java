/*
 * Fills the change-phone code field from an incoming SMS, using the four-digit code that
 * ValidationUtils.extractFourDigits pulls from the message text.
 */
package com.lansalix.worker.activity;

import com.lansalix.core.broadcast.SmsListener;
import com.lansalix.worker.login.ValidationUtils;

/**
 * @类描述：手机收到验证码后，将验证码填写上去的监听器
 */
class SmsCodeListener implements SmsListener {

	final WChangePhoneNumberActivity activity;
	
	SmsCodeListener(WChangePhoneNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSmsReceived(String sms) {
		activity.codeEdit.setText(ValidationUtils.extractFourDigits(sms));
	}
}
