/*
 * Shows the picture-upload-succeeded toast on the UI thread after the submission callback reports
 * success.
 */
package com.lansalix.worker.activity;

class WCertificateUploadSuccessRunnable implements Runnable {
    final WCertificateUploadCallback callback;

    WCertificateUploadSuccessRunnable(WCertificateUploadCallback uploadCallback) {
        callback = uploadCallback;
    }

    @Override
    public void run() {
        callback.activity.showToast("图片上传成功");
    }
}
