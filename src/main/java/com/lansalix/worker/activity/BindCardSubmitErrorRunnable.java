/*
 * Shows the submit request's error message as a toast on the UI thread, using the activity held by
 * BindCardSubmitCallback.
 */
package com.lansalix.worker.activity;

import com.lansalix.core.util.ToastUtils;

class BindCardSubmitErrorRunnable implements Runnable {
    final BindCardSubmitCallback parent;
    final String message;

    BindCardSubmitErrorRunnable(BindCardSubmitCallback parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public void run() {
        ToastUtils.show(this.parent.activity.activity, message);
    }
}
