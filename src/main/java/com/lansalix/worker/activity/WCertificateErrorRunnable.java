/*
 * Shows the certificate list request's error message as a toast; the callback posts it to the UI
 * thread.
 */
package com.lansalix.worker.activity;

class WCertificateErrorRunnable implements Runnable {
    final WCertificateCallback callback;
    final String message;

    WCertificateErrorRunnable(WCertificateCallback certificateCallback, String errorMessage) {
        callback = certificateCallback;
        message = errorMessage;
    }

    @Override
    public void run() {
        callback.activity.showToast(message);
    }
}
