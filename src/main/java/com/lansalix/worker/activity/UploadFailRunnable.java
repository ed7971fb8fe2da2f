/*
 * Shows the fixed image-upload-failed toast on the performance screen, reaching its activity
 * through the AddPerformanceCallback it holds.
 */
package com.lansalix.worker.activity;

/**
 * Shows the failure toast when the server answers with success false.
 */
class UploadFailRunnable implements Runnable {

    final AddPerformanceCallback callback;

    UploadFailRunnable(AddPerformanceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.showToast("图片上传失败");
    }
}
