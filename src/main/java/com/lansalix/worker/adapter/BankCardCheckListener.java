/*
 * Keeps a single bank card checked by having every row's listener share the adapter's checkedBox
 * field.
 */
package com.lansalix.worker.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

class BankCardCheckListener implements CompoundButton.OnCheckedChangeListener {

	final BankCardAdapter owner;
	final CheckBox box;

	BankCardCheckListener(BankCardAdapter owner, CheckBox box) {
		this.owner = owner;
		this.box = box;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
		// Unchecking does nothing here, so checkedBox still points at a box the user has cleared.
		if (checked) {
			if (owner.checkedBox != null) {
				// This re-enters onCheckedChanged with checked false, and that call returns at
				// once.
				owner.checkedBox.setChecked(false);
			}

			owner.checkedBox = box;
		}
	}
}
