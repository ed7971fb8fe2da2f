/*
 * Exit button of a mandatory update prompt: closes it and posts message 6, which reports result 2
 * to the result handler.
 */
package com.lansalix.worker.common;

import android.content.DialogInterface;

class UpdateExitListener implements DialogInterface.OnClickListener {
	final AppUpdater updater;
	
	UpdateExitListener(AppUpdater updater) {
		this.updater = updater;
	}
	/**
	 * 退出
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			updater.updateDialog.dismiss();
			updater.messageHandler.sendEmptyMessage(6); // Exit immediately.
		} catch (Exception ex) {
		}
	}
}
