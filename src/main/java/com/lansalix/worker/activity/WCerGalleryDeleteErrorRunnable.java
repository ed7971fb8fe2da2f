/*
 * Shows a fixed picture-deletion-failed toast on the UI thread; the error code and message are not
 * used.
 */
package com.lansalix.worker.activity;

class WCerGalleryDeleteErrorRunnable implements Runnable {
    final WCerGalleryDeleteCallback callback;

    WCerGalleryDeleteErrorRunnable(WCerGalleryDeleteCallback deleteCallback) {
        callback = deleteCallback;
    }

    @Override
    public void run() {
        callback.activity.showToast("图片删除失败");
    }
}
