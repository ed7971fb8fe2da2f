package com.lansalix.worker.activity;

/**
 * Upload sequence: show loading, upload the images, then submit the collected picture paths.
 */
class WCertificateUploadRunnable implements Runnable {
    final WCertificateAddActivity activity;

    WCertificateUploadRunnable(WCertificateAddActivity certificateAddActivity) {
        activity = certificateAddActivity;
    }

    @Override
    public void run() {
        // Loading is toggled through handler messages, so this works off the UI thread.
        activity.handler.sendEmptyMessage(1);
        if (activity.uploadImages()) {
            // Loading stays up here. WCertificateUploadCallback hides it when the reply arrives.
            activity.uploadCertificate(activity.uploadedPaths);
            return;
        }
        // The image upload failed, so loading is hidden and nothing is submitted.
        activity.handler.sendEmptyMessage(2);
    }
}
