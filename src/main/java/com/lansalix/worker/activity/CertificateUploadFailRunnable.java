/*
 * Shows the same fixed image-upload failure toast through WCertificateAddActivity.showToast
 * whenever run is called.
 */
package com.lansalix.worker.activity;

/**
 * @类描述：上传图片失败，则显示Toast
 */
class CertificateUploadFailRunnable implements Runnable {

	final WCertificateAddActivity activity;

	CertificateUploadFailRunnable(WCertificateAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.showToast("图片上传失败");
	}
}
