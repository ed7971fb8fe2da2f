/*
 * Runs the update flow's UI steps on the updater's thread as numbered messages arrive from the
 * dialog buttons, the download task and the constructor. Results go to resultHandler as what 888
 * with an Integer obj: 0 connection failed, 1 cancelled or storage unwritable, 2 exit, 3 not
 * enough space.
 */
package com.lansalix.worker.common;

import android.os.Handler;
import android.os.Message;

import com.lansalix.core.util.ToastUtils;

class UpdateHandler extends Handler {
	final AppUpdater updater;
	
	UpdateHandler(AppUpdater updater) {
		this.updater = updater;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Any exception here, such as one from a dialog that was never created, is swallowed so
		// that a late message cannot crash the app.
		try {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				updater.showProgressDialog();
				break;
			case 1:
				updater.progressBar.setProgress(updater.progress);
				break;
			case 2:
				updater.progressDialog.dismiss();
				updater.installApk();
				break;
			case 3:
				if (updater.progressDialog.isShowing()) {
					updater.progressDialog.dismiss();
				}
				if (updater.resultHandler != null) {
					updater.resultHandler.obtainMessage(888, 0).sendToTarget();
				}
				ToastUtils.show(updater.activity, "无法联机App更新服务器, " + "请与App运营商联系。");
				break;
			case 4:
				ToastUtils.show(updater.activity, "无法写入外部存储空间！");
				if (updater.resultHandler != null) {
					updater.resultHandler.obtainMessage(888, 1).sendToTarget();
				}
				break;
			case 5:
				if (updater.resultHandler != null) {
					updater.resultHandler.obtainMessage(888, 3).sendToTarget();
				}
				ToastUtils.show(updater.activity, "抱歉，您的手机没有足够的存储空间，请清理您的手机后再进行更新！");
				break;
			case 6: // Exit immediately.
				if (updater.resultHandler != null) {
					updater.resultHandler.obtainMessage(888, 2).sendToTarget();
				}
				break;
			case 7:
				if (updater.resultHandler != null) {
					// For a forced update, cancelling is reported as exit, because the prompt said
					// the current version can no longer be used.
					if (updater.forceUpdate) { // exit immediately
						updater.resultHandler.obtainMessage(888, 2).sendToTarget();
					} else { // Just cancel this update
						updater.resultHandler.obtainMessage(888, 1).sendToTarget();
					}
				}
				break;
			case 8: // 无法写入外部存储空间
				if (updater.resultHandler != null) {
					updater.resultHandler.obtainMessage(888, 1).sendToTarget();
				}
				break;
			default:
				break;
			}
		} catch (Exception ex) {
		}
	}
}
