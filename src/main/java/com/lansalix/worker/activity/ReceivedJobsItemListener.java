package com.lansalix.worker.activity;

import com.lansalix.worker.adapter.JobListListener;

/**
 * Adds no methods of its own and holds only the activity.
 */
class ReceivedJobsItemListener implements JobListListener {

    final WReceivedJobsActivity activity;

    ReceivedJobsItemListener(WReceivedJobsActivity activity) {
        this.activity = activity;
    }
}
