package com.lansalix.worker.activity;

class PhotoUploadFailHandlerRunnable implements Runnable {

	final WCertificateUploadCallback activity;

	PhotoUploadFailHandlerRunnable(WCertificateUploadCallback activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Sends message 2 to the activity handler first, then shows the same toast.
		activity.activity.handler.sendEmptyMessage(2);
		activity.activity.showToast("图片上传失败");
	}
}
