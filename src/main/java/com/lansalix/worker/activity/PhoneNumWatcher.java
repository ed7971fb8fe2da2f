/*
 * Enables the second bind screen's next button once the phone-number field reaches 11 characters,
 * and greys it out and blocks clicks below that.
 */
package com.lansalix.worker.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.lansalix.worker.R;

/**
 * 绑定银行卡手机号输入监听器
 */
class PhoneNumWatcher implements TextWatcher {

    final WBindBankCardSecActivity activity;

    PhoneNumWatcher(WBindBankCardSecActivity activity) {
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
        // Only length is checked, not digits, e.g. 10 characters keep the button disabled while 11
        // or more enable it.
        if (s.length() < 11) {
            this.activity.nextButton.setBackgroundResource(R.drawable.btn_normal);
            this.activity.nextButton.setClickable(false);
        } else {
            this.activity.nextButton.setBackgroundResource(R.drawable.btn_selector);
            this.activity.nextButton.setClickable(true);
        }
    }
}
