/*
 * Carries the owning JobsListCallback and the error text, and reaches the received-jobs screen's
 * refresh layout and toast through that callback's activity. Stopping both indicators means it
 * needs no record of which gesture started the request.
 */
package com.lansalix.worker.activity;

/**
 * Transport error for a job list request: stops both refresh and load-more, then shows the
 * message.
 */
class ReceivedJobsErrorRunnable implements Runnable {

    final JobsListCallback owner;
    final String message;

    ReceivedJobsErrorRunnable(JobsListCallback owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        owner.activity.refreshLayout.finishRefresh(0);
        owner.activity.refreshLayout.finishLoadMore(0);
        owner.activity.showToast(message);
    }
}
