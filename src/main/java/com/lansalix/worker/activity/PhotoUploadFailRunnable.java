package com.lansalix.worker.activity;

/**
 * @类描述：上传图片失败的runnable
 */
class PhotoUploadFailRunnable implements Runnable {

	final WCertificateUploadCallback activity;

	PhotoUploadFailRunnable(WCertificateUploadCallback activity) {
		this.activity = activity;
	}

	/**
	 * Shows a toast and nothing else; it sends no handler message.
	 */
	@Override
	public void run() {
		activity.activity.showToast("图片上传失败");
	}
}
