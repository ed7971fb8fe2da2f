/*
 * Closes the set-password screen; SetPasswordRunnable posts it 500 ms after a successful password
 * change.
 */
package com.lansalix.worker.activity;

class FinishRunnable implements Runnable {
    final SetPasswordRunnable setPasswordRunnable;

    FinishRunnable(SetPasswordRunnable setPasswordRunnable) {
        this.setPasswordRunnable = setPasswordRunnable;
    }

    @Override
    public void run() {
        setPasswordRunnable.callback.activity.activity.finish();
    }
}
