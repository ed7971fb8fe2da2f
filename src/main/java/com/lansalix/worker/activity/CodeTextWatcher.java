/*
 * Enables the validate button of the login-validation screen only while the watched code field
 * holds text, and restyles the button to match.
 */
package com.lansalix.worker.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.lansalix.worker.R;

class CodeTextWatcher implements TextWatcher {
    final WValidateLoginActivity activity;

    CodeTextWatcher(WValidateLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any non-empty text, even one character, counts; clearing the field to length zero falls
        // through and disables the button again.
        if (s.length() > 0) {
            activity.validateButton.setBackgroundResource(R.drawable.btn_validate_active);
            activity.validateButton.setClickable(true);
            return;
        }
        activity.validateButton.setBackgroundResource(R.drawable.btn_validate);
        activity.validateButton.setClickable(false);
    }
}
