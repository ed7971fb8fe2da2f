/*
 * Cancel button of the download dialog: raises the cancelled flag, which the download loop checks
 * each chunk before deleting the partial file, and posts message 7.
 */
package com.lansalix.worker.common;

import android.content.DialogInterface;

class UpdateCancelListener implements DialogInterface.OnClickListener {
	final AppUpdater updater;
	
	UpdateCancelListener(AppUpdater updater) {
		this.updater = updater;
	}
	
	/**
	 * 下载对话框取消按钮，发送消息 
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			updater.cancelled = true;
			updater.progressDialog.dismiss();
			updater.messageHandler.sendEmptyMessage(7); // 取消下载
		} catch (Exception ex) {
		}
	}
}
