/*
 * Job-list listener for the browsing history screen; it holds the activity reference to act on.
 */
package com.lansalix.worker.activity;

import com.lansalix.worker.adapter.JobListListener;

class WBrowsingHistoryAdapterListener implements JobListListener {
    final WBrowsingHistoryActivity activity;

    WBrowsingHistoryAdapterListener(WBrowsingHistoryActivity activity) {
        this.activity = activity;
    }
}
