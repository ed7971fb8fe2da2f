/*
 * Adds no behaviour: its constructor only hands the fragment and the action to
 * OrderListLoadCallback.
 */
package com.lansalix.worker.fragment;

/**
 * Answers the finished jobs (m=getEndProjectJobs) the way the other order lists are answered.
 */
class EndJobsLoadCallback extends OrderListLoadCallback {

    EndJobsLoadCallback(WOrderFragment fragment, int action) {
        super(fragment, action);
    }
}
