package com.lansalix.worker.activity;

import com.lansalix.worker.adapter.JobListListener;

/**
 * Declares no methods. It only keeps a reference to the activity.
 */
class ConcernListenerB implements JobListListener {
	final WMyConcernActivity activity;

	ConcernListenerB(WMyConcernActivity activity) {
		this.activity = activity;
	}
}
