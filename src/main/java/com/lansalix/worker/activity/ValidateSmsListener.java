/*
 * Puts the code from an incoming SMS into the login-validation code field, taking the digits
 * ValidationUtils.extractFourDigits finds in the message.
 */
package com.lansalix.worker.activity;

import com.lansalix.core.broadcast.SmsListener;
import com.lansalix.worker.login.ValidationUtils;

class ValidateSmsListener implements SmsListener {
    final WValidateLoginActivity activity;

    ValidateSmsListener(WValidateLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSmsReceived(String sms) {
        activity.codeEdit.setText(ValidationUtils.extractFourDigits(sms));
    }
}
