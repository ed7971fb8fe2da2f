/*
 * Carries an error message to the UI thread and shows it as a toast on the callback's activity.
 */
package com.lansalix.worker.activity;

class PerformanceErrorRunnable implements Runnable {

    final PerformanceCallback callback;

    final String message;

    PerformanceErrorRunnable(PerformanceCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        callback.activity.showToast(message);
    }
}
