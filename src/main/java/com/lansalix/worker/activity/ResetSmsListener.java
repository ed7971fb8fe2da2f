/*
 * Lets the reset-password screen receive SMS broadcasts through SmsListener. Each message
 * overwrites validateCodeEdit, so a later message replaces any code already typed or filled in.
 */
package com.lansalix.worker.activity;

import com.lansalix.core.broadcast.SmsListener;
import com.lansalix.worker.login.ValidationUtils;

class ResetSmsListener implements SmsListener {

    final WResetPasswordActivity activity;

    ResetSmsListener(WResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSmsReceived(String message) {
        // Fills the code field with the four digits ValidationUtils extracts from the incoming SMS
        // text.
        activity.validateCodeEdit.setText(ValidationUtils.extractFourDigits(message));
    }
}
