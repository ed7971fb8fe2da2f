/*
 * After a failed add request, hides loading by sending handler message 2, then shows the upload
 * failure toast.
 */
package com.lansalix.worker.activity;

class UploadFailResetRunnable implements Runnable {

    final AddPerformanceCallback callback;

    UploadFailResetRunnable(AddPerformanceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.handler.sendEmptyMessage(2);
        callback.activity.showToast("图片上传失败");
    }
}
