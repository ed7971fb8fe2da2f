/*
 * Shows the bind request's error message as a toast, using the context held by the callback's
 * activity. The callback posts it to the UI thread.
 */
package com.lansalix.worker.activity;

import com.lansalix.core.util.ToastUtils;

class BindErrorRunnable implements Runnable {
    final WBindRecommendCodeCallback parent;
    final String message;

    BindErrorRunnable(WBindRecommendCodeCallback parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public void run() {
        ToastUtils.show(parent.activity.self, message);
    }
}
