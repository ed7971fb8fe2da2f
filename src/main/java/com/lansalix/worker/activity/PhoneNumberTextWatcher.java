/*
 * Enables the code button only while the phone field holds exactly 11 characters, swapping its
 * background and clickability after each edit.
 */
package com.lansalix.worker.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.lansalix.worker.R;

/**
 * @类描述：手机号输入满11位时启用验证码按钮
 */
class PhoneNumberTextWatcher implements TextWatcher {

	final WChangePhoneNumberActivity activity;
	
	PhoneNumberTextWatcher(WChangePhoneNumberActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void afterTextChanged(Editable editable) {
		// Only the length is checked: 10 or 12 characters disable the button, and any 11
		// characters, digits or not, enable it.
		if (editable.length() == 11) {
			activity.validateButton.setBackgroundResource(R.drawable.btn_validate_active);
			activity.validateButton.setClickable(true);
		} else {
			activity.validateButton.setBackgroundResource(R.drawable.btn_validate);
			activity.validateButton.setClickable(false);
		}
    }

	/**
	 * The other two callbacks are empty because only the final text matters.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
