/*
 * Fills the login screen's code field from an incoming SMS: each message is reduced by
 * ValidationUtils.extractFourDigits, and the result is written into the activity's
 * validateCodeInput.
 */
package com.lansalix.worker.activity;

import com.lansalix.core.broadcast.SmsListener;
import com.lansalix.worker.login.ValidationUtils;

/**
 * 短信广播监听器
 */
class LogonSmsListener implements SmsListener {
	final WLogonActivity activity;

	LogonSmsListener(WLogonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSmsReceived(String message) {
		// 自动填充验证码
		String validateCode = ValidationUtils.extractFourDigits(message);
		// Replaces the field's contents with the extracted code each time a message arrives.
		activity.validateCodeInput.setText(validateCode);
	}
}
