/*
 * Gives the show-jobs screen's load-more path a JobListListener instance. Its WShowJobsActivity
 * reference is fixed at construction and never reassigned.
 */
package com.lansalix.worker.activity;

import com.lansalix.worker.adapter.JobListListener;

/**
 * Only holds the activity; it declares nothing beyond JobListListener.
 */
class ShowJobsLoadMoreItemListener implements JobListListener {
    final WShowJobsActivity activity;

    ShowJobsLoadMoreItemListener(WShowJobsActivity activity) {
        this.activity = activity;
    }
}
