package com.lansalix.worker.activity;

import com.lansalix.core.util.ToastUtils;

class ErrorMessageRunnable implements Runnable {
    final JobPageCallback callback;
    final String message;

    ErrorMessageRunnable(JobPageCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        callback.activity.refreshLayout.refreshFinish(0);
        callback.activity.refreshLayout.loadMoreFinish(0);
        ToastUtils.show(callback.activity.activity, message);
    }
}
