package com.lansalix.worker.activity;

import com.lansalix.worker.adapter.JobListListener;

/**
 * Declares no methods. It only keeps a reference to the activity.
 */
class ConcernRefreshItemListener implements JobListListener {
	final WMyConcernActivity activity;

	ConcernRefreshItemListener(WMyConcernActivity activity) {
		this.activity = activity;
	}
}
