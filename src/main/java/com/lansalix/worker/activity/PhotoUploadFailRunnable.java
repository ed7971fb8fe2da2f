/*
 * Shows a fixed image-upload failure toast on the activity held by the given
 * WCertificateUploadCallback.
 */
package com.lansalix.worker.activity;

/**
 * @类描述：上传图片失败的runnable
 */
class PhotoUploadFailRunnable implements Runnable {

	final WCertificateUploadCallback callback;

	PhotoUploadFailRunnable(WCertificateUploadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity.showToast("图片上传失败");
	}
}
