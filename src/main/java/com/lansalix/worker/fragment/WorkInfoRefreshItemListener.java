/*
 * Given to JobListAdapter for pulled-down rows by WorkInfoHandler and for every appended page by
 * appendJobs.
 */
package com.lansalix.worker.fragment;

import com.lansalix.worker.adapter.JobListListener;

/**
 * Keeps a fragment reference for JobListListener use and declares no methods of its own.
 */
class WorkInfoRefreshItemListener implements JobListListener {
    final WWorkInfoFragment fragment;

    WorkInfoRefreshItemListener(WWorkInfoFragment fragment) {
        this.fragment = fragment;
    }
}
