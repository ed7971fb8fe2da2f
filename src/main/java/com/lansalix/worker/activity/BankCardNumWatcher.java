/*
 * Enables the bind screen's next button only once the card-number field holds at least 16
 * characters, switching its background between the normal and selector drawables.
 */
package com.lansalix.worker.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.lansalix.worker.R;

class BankCardNumWatcher implements TextWatcher {
    final WBindBankCardFirActivity activity;

    BankCardNumWatcher(WBindBankCardFirActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Length counts every character in the field, e.g. 15 keeps the button grey and
        // unclickable, while 16 or more enables it.
        if (s.length() < 16) {
            this.activity.nextButton.setBackgroundResource(R.drawable.btn_normal);
            this.activity.nextButton.setClickable(false);
        } else {
            this.activity.nextButton.setBackgroundResource(R.drawable.btn_selector);
            this.activity.nextButton.setClickable(true);
        }
    }
}
