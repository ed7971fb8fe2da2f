/*
 * Fills the set-password screen's code field from an incoming SMS, using
 * ValidationUtils.extractFourDigits to pull the code out of the message text.
 */
package com.lansalix.worker.activity;

import com.lansalix.core.broadcast.SmsListener;
import com.lansalix.worker.login.ValidationUtils;

class SmsReceivedCallback implements SmsListener {
    final WSetPasswordActivity activity;

    SmsReceivedCallback(WSetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSmsReceived(String message) {
        activity.codeInput.setText(ValidationUtils.extractFourDigits(message));
    }
}
