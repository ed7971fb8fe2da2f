/*
 * WorkInfoHandler gives this to JobListAdapter for the rows of a first load or for an empty
 * result.
 */
package com.lansalix.worker.fragment;

import com.lansalix.worker.adapter.JobListListener;

/**
 * Keeps a fragment reference for JobListListener use and declares no methods of its own.
 */
class WorkInfoItemListener implements JobListListener {
    final WWorkInfoFragment fragment;

    WorkInfoItemListener(WWorkInfoFragment fragment) {
        this.fragment = fragment;
    }
}
