/*
 * Reloads the job list and resets filters on click, the same two calls FilterItemClickListener
 * ends with.
 */
package com.lansalix.worker.activity;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final WShowJobsActivity activity;

    RefreshClickListener(WShowJobsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshJobs();
        activity.resetFilters();
    }
}
