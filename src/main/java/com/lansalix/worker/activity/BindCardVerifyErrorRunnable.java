/*
 * Shows the verification error text as a toast; the error code that BindCardVerifyCallback
 * receives is not carried here.
 */
package com.lansalix.worker.activity;

import com.lansalix.core.util.ToastUtils;

class BindCardVerifyErrorRunnable implements Runnable {
    final BindCardVerifyCallback parent;
    final String errorMsg;

    BindCardVerifyErrorRunnable(BindCardVerifyCallback parent, String errorMsg) {
        this.parent = parent;
        this.errorMsg = errorMsg;
    }

    @Override
    public void run() {
        ToastUtils.show(this.parent.activity.activity, errorMsg);
    }
}
