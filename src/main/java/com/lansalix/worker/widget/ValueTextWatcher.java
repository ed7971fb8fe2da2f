/*
 * Keeps MinusPlusLayout's buttons in line with the typed count. After each non-empty edit it
 * refreshes value through getValue, then enables or greys each button by comparing value with the
 * limits.
 */
package com.lansalix.worker.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.lansalix.worker.R;

/**
 * 扣件数输入监听：保存输入的数量，到达上下限时置灰对应按钮
 */
class ValueTextWatcher implements TextWatcher {

	final MinusPlusLayout layout;

	ValueTextWatcher(MinusPlusLayout layout) {
		this.layout = layout;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// An emptied field keeps the last value until a number is typed.
		if (s.length() == 0) {
			return;
		}
		// This updates layout.value before the comparisons below, and non-numeric text leaves the
		// last value in place.
		layout.getValue();
		// At exactly 100 the add button is greyed; at 95 it stays blue.
		boolean canAdd = layout.value < layout.maxValue;
		layout.addButton.setClickable(canAdd);
		layout.addButton.setImageResource(canAdd ? R.drawable.ic_blue_plus_1 : R.drawable.ic_grey_plus_2);
		boolean canMinus = layout.value > layout.minValue;
		layout.minusButton.setClickable(canMinus);
		layout.minusButton.setImageResource(canMinus ? R.drawable.ic_blue_minus_1 : R.drawable.ic_grey_minus_2);
	}
}
