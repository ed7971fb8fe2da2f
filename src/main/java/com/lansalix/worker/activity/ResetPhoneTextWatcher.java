/*
 * Keeps the reset-password screen's validate button in step with the watched field. After every
 * edit, afterTextChanged switches the background between btn_validate_active and btn_validate and
 * sets clickability to match, so the look and the behaviour always change together.
 */
package com.lansalix.worker.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.lansalix.worker.R;

/**
 * Enables the validate button only while the watched field has text.
 */
class ResetPhoneTextWatcher implements TextWatcher {

    final WResetPasswordActivity activity;

    ResetPhoneTextWatcher(WResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any non-empty text counts because length is not checked, so a single character already
        // enables the button.
        if (s.length() > 0) {
            activity.validateButton
                    .setBackgroundResource(R.drawable.btn_validate_active);
            activity.validateButton.setClickable(true);
        } else {
            activity.validateButton
                    .setBackgroundResource(R.drawable.btn_validate);
            activity.validateButton.setClickable(false);
        }
    }

    /**
     * TextWatcher requires these two callbacks, but only the final text matters here, so both stay
     * empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
