/*
 * Gives the received-jobs screen's refresh path a JobListListener instance. Its
 * WReceivedJobsActivity reference is fixed at construction and never reassigned.
 */
package com.lansalix.worker.activity;

import com.lansalix.worker.adapter.JobListListener;

/**
 * Adds no methods of its own and holds only the activity.
 */
class ReceivedJobsRefreshItemListener implements JobListListener {

    final WReceivedJobsActivity activity;

    ReceivedJobsRefreshItemListener(WReceivedJobsActivity activity) {
        this.activity = activity;
    }
}
