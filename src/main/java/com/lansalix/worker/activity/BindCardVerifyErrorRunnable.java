package com.lansalix.worker.activity;

import com.lansalix.core.util.ToastUtils;

class BindCardVerifyErrorRunnable implements Runnable {
    final BindCardVerifyCallback activity;
    final String errorMsg;

    BindCardVerifyErrorRunnable(BindCardVerifyCallback activity, String errorMsg) {
        this.activity = activity;
        this.errorMsg = errorMsg;
    }

    /**
     * Shows the verification error text on the UI thread.
     */
    @Override
    public void run() {
        ToastUtils.show(this.activity.activity.activity, errorMsg);
    }
}
