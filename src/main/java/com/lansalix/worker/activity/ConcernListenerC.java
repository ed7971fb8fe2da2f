package com.lansalix.worker.activity;

import com.lansalix.worker.adapter.JobListListener;

/**
 * Declares no methods. It only keeps a reference to the activity.
 */
class ConcernListenerC implements JobListListener {
	final WMyConcernActivity activity;

	ConcernListenerC(WMyConcernActivity activity) {
		this.activity = activity;
	}
}
