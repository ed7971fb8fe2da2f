/*
 * Runs the two steps of adding a performance record. It shows loading, uploads the pictures and,
 * only if the upload succeeds, submits uploadedPaths. A failed upload just hides loading with
 * message 2.
 */
package com.lansalix.worker.activity;

class AddPerformanceUploadRunnable implements Runnable {

    final WPerformanceAddActivity activity;

    AddPerformanceUploadRunnable(WPerformanceAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(1);
        boolean success = activity.uploadPictures();
        if (!success) {
            activity.handler.sendEmptyMessage(2);
            return;
        }
        activity.submitPerformance(activity.uploadedPaths);
    }

}
