/*
 * Binds the search activity to a JobListListener; the class declares no methods of its own.
 */
package com.lansalix.worker.activity;

import com.lansalix.worker.adapter.JobListListener;

class SearchItemListener implements JobListListener {

    final WSearchActivity activity;

    SearchItemListener(WSearchActivity activity) {
        this.activity = activity;
    }
}
