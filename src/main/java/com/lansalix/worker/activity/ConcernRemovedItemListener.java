package com.lansalix.worker.activity;

import com.lansalix.worker.adapter.JobListListener;

/**
 * Declares no methods. It only keeps a reference to the activity.
 */
class ConcernRemovedItemListener implements JobListListener {
	final WMyConcernActivity activity;

	ConcernRemovedItemListener(WMyConcernActivity activity) {
		this.activity = activity;
	}
}
