/*
 * On upload failure, sends message 2 to the activity's handler and then shows a fixed image-upload
 * failure toast.
 */
package com.lansalix.worker.activity;

class PhotoUploadFailHandlerRunnable implements Runnable {

	final WCertificateUploadCallback callback;

	PhotoUploadFailHandlerRunnable(WCertificateUploadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity.handler.sendEmptyMessage(2);
		callback.activity.showToast("图片上传失败");
	}
}
