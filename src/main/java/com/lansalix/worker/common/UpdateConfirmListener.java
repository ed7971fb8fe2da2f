/*
 * Update button of the prompt: closes it and posts message 0, which opens the progress dialog and
 * starts the download thread.
 */
package com.lansalix.worker.common;

import android.content.DialogInterface;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
	final AppUpdater updater;
	
	UpdateConfirmListener(AppUpdater updater) {
		this.updater = updater;
	}
	
	/**
	 * 更新
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			updater.updateDialog.dismiss();
			updater.messageHandler.sendEmptyMessage(0);
		} catch (Exception ex) {
		}
	}
}
