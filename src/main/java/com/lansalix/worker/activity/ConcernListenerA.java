package com.lansalix.worker.activity;

import com.lansalix.worker.adapter.JobListListener;

/**
 * Declares no methods. It only keeps a reference to the activity.
 */
class ConcernListenerA implements JobListListener {
	final WMyConcernActivity activity;

	ConcernListenerA(WMyConcernActivity activity) {
		this.activity = activity;
	}
}
