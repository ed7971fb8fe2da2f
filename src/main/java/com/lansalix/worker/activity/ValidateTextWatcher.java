/*
 * Enables the validate button only while the input passes ValidationUtils.isMobileNumber, swapping
 * its background between active and plain. Only afterTextChanged acts.
 */
package com.lansalix.worker.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.lansalix.worker.R;
import com.lansalix.worker.login.ValidationUtils;

/**
 * 手机号输入框文本变化监听器
 */
class ValidateTextWatcher implements TextWatcher {
	final WLogonActivity activity;

	ValidateTextWatcher(WLogonActivity activity) {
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
		// Because of the trim, a valid number typed with leading or trailing spaces still enables
		// the button.
		String mobile = s.toString().trim();
		if (ValidationUtils.isMobileNumber(mobile)) {
			activity.validateButton.setBackgroundResource(R.drawable.btn_validate_active);
			activity.validateButton.setClickable(true);
		} else {
			activity.validateButton.setBackgroundResource(R.drawable.btn_validate);
			activity.validateButton.setClickable(false);
		}
	}
}
