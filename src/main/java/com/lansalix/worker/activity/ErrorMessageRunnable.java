package com.lansalix.worker.activity;

import com.lansalix.core.util.ToastUtils;

/**
 * On a failed detail request, stops the spinner and shows the error text on the UI thread.
 * On a failed job page request (WShowJobsActivity), ends refresh and load-more and shows the text.
 */
class ErrorMessageRunnable implements Runnable {

    final JobDetailLoadCallback owner;
    final JobPageCallback callback;
    final String message;

    ErrorMessageRunnable(JobDetailLoadCallback owner, String message) {
        this.owner = owner;
        this.callback = null;
        this.message = message;
    }

    ErrorMessageRunnable(JobPageCallback callback, String message) {
        this.owner = null;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.activity.refreshLayout.finishRefresh(0);
            callback.activity.refreshLayout.finishLoadMore(0);
            ToastUtils.show(callback.activity.activity, message);
            return;
        }
        owner.activity.refreshLayout.setRefreshing(false);
        owner.activity.showToast(message);
    }
}
