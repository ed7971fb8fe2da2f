package com.lansalix.worker.activity;

import com.lansalix.worker.adapter.JobListListener;

/**
 * Declares no methods. It only keeps a reference to the activity.
 */
class ConcernLoadMoreItemListener implements JobListListener {
	final WMyConcernActivity activity;

	ConcernLoadMoreItemListener(WMyConcernActivity activity) {
		this.activity = activity;
	}
}
