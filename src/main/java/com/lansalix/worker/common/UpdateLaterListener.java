/*
 * Later button of an optional update prompt: only closes it, so no message is posted and the
 * result handler hears nothing.
 */
package com.lansalix.worker.common;

import android.content.DialogInterface;

class UpdateLaterListener implements DialogInterface.OnClickListener {
	final AppUpdater updater;
	
	UpdateLaterListener(AppUpdater updater) {
		this.updater = updater;
	}
	/**
	 * 以后再说
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			updater.updateDialog.dismiss();
		} catch (Exception ex) {
		}
	}
}
