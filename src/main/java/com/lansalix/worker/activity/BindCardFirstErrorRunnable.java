/*
 * Shows the first bind step's error message as a toast; BindCardFirstCallback runs it on the UI
 * thread.
 */
package com.lansalix.worker.activity;

import com.lansalix.core.util.ToastUtils;

class BindCardFirstErrorRunnable implements Runnable {
    final BindCardFirstCallback parent;
    final String message;

    BindCardFirstErrorRunnable(BindCardFirstCallback parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public void run() {
        ToastUtils.show(this.parent.activity.activity, message);
    }
}
