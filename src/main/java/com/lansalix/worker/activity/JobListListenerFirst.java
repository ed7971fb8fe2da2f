package com.lansalix.worker.activity;

import com.lansalix.worker.adapter.JobListListener;

/**
 * Only holds the activity; it declares nothing beyond JobListListener.
 */
class JobListListenerFirst implements JobListListener {
    final WShowJobsActivity activity;

    JobListListenerFirst(WShowJobsActivity activity) {
        this.activity = activity;
    }
}
