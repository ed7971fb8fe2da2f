/*
 * Runnable that shows a fixed image-upload failure toast on the given WCertificateAddActivity each
 * time it runs.
 */
package com.lansalix.worker.activity;

class CertificateUploadFailAltRunnable implements Runnable {

	final WCertificateAddActivity activity;

	CertificateUploadFailAltRunnable(WCertificateAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.showToast("图片上传失败");
	}
}
