/*
 * Makes the detail scroll view visible on the UI thread once a detail reply with a true "success"
 * flag has been stored.
 */
package com.lansalix.worker.activity;

import android.view.View;

class JobDetailShowRunnable implements Runnable {

    final JobDetailLoadCallback callback;

    JobDetailShowRunnable(JobDetailLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.scrollView.setVisibility(View.VISIBLE);
    }
}
