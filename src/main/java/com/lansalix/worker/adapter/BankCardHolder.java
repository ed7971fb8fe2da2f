/*
 * Caches a bank card row's text and check box views, so getView rebinds them without looking them
 * up again.
 */
package com.lansalix.worker.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class BankCardHolder {

	final BankCardAdapter owner;

	TextView infoText;
	CheckBox checkBox;

	BankCardHolder(BankCardAdapter owner) {
		this.owner = owner;
	}
}
