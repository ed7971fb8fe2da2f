/*
 * Stops the swipe-refresh spinner on the project detail screen; it is posted after every
 * successful reply, whatever its "success" flag says.
 */
package com.lansalix.worker.activity;

class JobDetailHideRunnable implements Runnable {

    final JobDetailLoadCallback callback;

    JobDetailHideRunnable(JobDetailLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.refreshLayout.setRefreshing(false);
    }
}
