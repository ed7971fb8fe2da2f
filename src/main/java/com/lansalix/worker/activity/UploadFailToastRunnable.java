/*
 * Shows the upload failure toast on WPerformanceAddActivity. It holds the activity directly rather
 * than a callback.
 */
package com.lansalix.worker.activity;

class UploadFailToastRunnable implements Runnable {

    final WPerformanceAddActivity activity;

    UploadFailToastRunnable(WPerformanceAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showToast("图片上传失败");
    }
}
