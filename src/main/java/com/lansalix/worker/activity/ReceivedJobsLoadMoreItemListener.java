/*
 * Gives the received-jobs screen's load-more path a JobListListener instance. Its
 * WReceivedJobsActivity reference is fixed at construction and never reassigned.
 */
package com.lansalix.worker.activity;

import com.lansalix.worker.adapter.JobListListener;

/**
 * Adds no methods of its own and holds only the activity.
 */
class ReceivedJobsLoadMoreItemListener implements JobListListener {

    final WReceivedJobsActivity activity;

    ReceivedJobsLoadMoreItemListener(WReceivedJobsActivity activity) {
        this.activity = activity;
    }
}
