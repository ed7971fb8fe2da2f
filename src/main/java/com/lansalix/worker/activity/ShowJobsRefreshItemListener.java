/*
 * Gives the show-jobs screen's refresh path a JobListListener instance. Its WShowJobsActivity
 * reference is fixed at construction and never reassigned.
 */
package com.lansalix.worker.activity;

import com.lansalix.worker.adapter.JobListListener;

/**
 * Only holds the activity; it declares nothing beyond JobListListener.
 */
class ShowJobsRefreshItemListener implements JobListListener {
    final WShowJobsActivity activity;

    ShowJobsRefreshItemListener(WShowJobsActivity activity) {
        this.activity = activity;
    }
}
