package com.lansalix.worker.activity;

import com.lansalix.core.util.ToastUtils;

/**
 * Shows the transport error text from the bind request as a toast on the UI thread.
 */
class BindErrorRunnable implements Runnable {
    final WBindRecommendCodeCallback parent;
    final String message;

    BindErrorRunnable(WBindRecommendCodeCallback wBindRecommendCodeCallback, String errorMessage) {
        parent = wBindRecommendCodeCallback;
        message = errorMessage;
    }

    @Override
    public void run() {
        ToastUtils.show(parent.activity.self, message);
    }
}
