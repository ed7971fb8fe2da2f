/*
 * Closes the reset-password activity; ResetSuccessRunnable posts it 500 ms after showing the
 * success toast.
 */
package com.lansalix.worker.activity;

class FinishActivityRunnable implements Runnable {

    final ResetSuccessRunnable owner;

    FinishActivityRunnable(ResetSuccessRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.activity.thisActivity.finish();
    }
}
