/*
 * Keeps the name view of one job row, so ShowJobsAdapter.getView rebinds it without finding it
 * again.
 */
package com.lansalix.worker.adapter;

import android.widget.TextView;

class ShowJobsHolder {

	final ShowJobsAdapter owner;

	ShowJobsHolder(ShowJobsAdapter owner) {
		this.owner = owner;
	}

	TextView nameText;
}
