package com.lansalix.worker.activity;

/**
 * Shows the failure toast when the server answers with success false.
 */
class UploadFailDialogRunnable implements Runnable {

    final AddPerformanceCallback callback;

    UploadFailDialogRunnable(AddPerformanceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.showToast("图片上传失败");
    }
}
