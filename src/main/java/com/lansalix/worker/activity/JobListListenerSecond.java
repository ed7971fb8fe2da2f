package com.lansalix.worker.activity;

import com.lansalix.worker.adapter.JobListListener;

/**
 * Only holds the activity; it declares nothing beyond JobListListener.
 */
class JobListListenerSecond implements JobListListener {
    final WShowJobsActivity activity;

    JobListListenerSecond(WShowJobsActivity activity) {
        this.activity = activity;
    }
}
