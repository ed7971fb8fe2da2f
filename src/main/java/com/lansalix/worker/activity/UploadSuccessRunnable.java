/*
 * Shows the upload success toast on the callback's activity after a successful add.
 */
package com.lansalix.worker.activity;

class UploadSuccessRunnable implements Runnable {

    final AddPerformanceCallback callback;

    UploadSuccessRunnable(AddPerformanceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.showToast("图片上传成功");
    }
}
