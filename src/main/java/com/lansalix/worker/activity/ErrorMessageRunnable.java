package com.lansalix.worker.activity;

/**
 * On a failed detail request, stops the spinner and shows the error text on the UI thread.
 */
class ErrorMessageRunnable implements Runnable {

    final JobDetailLoadCallback owner;
    final String message;

    ErrorMessageRunnable(JobDetailLoadCallback owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        owner.activity.refreshLayout.setRefreshing(false);
        owner.activity.showToast(message);
    }
}
