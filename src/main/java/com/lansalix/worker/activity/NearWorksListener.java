/*
 * A JobListListener that only keeps the near-works activity and defines no methods.
 */
package com.lansalix.worker.activity;

import com.lansalix.worker.adapter.JobListListener;

class NearWorksListener implements JobListListener {
	final WNearWorksActivity activity;

	NearWorksListener(WNearWorksActivity activity) {
		this.activity = activity;
	}
}
