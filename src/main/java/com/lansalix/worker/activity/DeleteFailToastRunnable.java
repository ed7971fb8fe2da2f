/*
 * Shows the image-delete failure toast on the UI thread after a delete request fails.
 */
package com.lansalix.worker.activity;

class DeleteFailToastRunnable implements Runnable {

    final GalleryDeleteCallback callback;

    DeleteFailToastRunnable(GalleryDeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.showToast("图片删除失败");
    }
}
