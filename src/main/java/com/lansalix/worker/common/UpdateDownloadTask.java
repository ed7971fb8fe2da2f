/*
 * Downloads the APK on a background thread into apkPath in 1 KB chunks, posting progress after
 * each chunk and message 2 to install when done. It first checks free space against the reported
 * length and reports 5 if space is short.
 */
package com.lansalix.worker.common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class UpdateDownloadTask implements Runnable {
	
	final AppUpdater updater;
	
	UpdateDownloadTask(AppUpdater updater) {
		this.updater = updater;
	}
	
	@Override
	public void run() {
		try {
			// An updateType other than 1 or 2 leaves the URL null, so new URL throws
			// MalformedURLException and only the progress dialog closes, with no result message.
			String apkUrl = null;
			if (updater.updateType == 1) {
				apkUrl = AppConfig.getConfig("UPGRADING_WORKER_APK_URL", AppConfig.workerApkUrl);
			} else if (updater.updateType == 2) {
				apkUrl = AppConfig.getConfig("UPGRADING_EMPLOYER_APK_URL", AppConfig.employerApkUrl);
			}
			URL url = new URL(apkUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();

			conn.connect();
			int length = conn.getContentLength();

			if (!updater.hasEnoughSpace(length)) {
				if (updater.progressDialog != null && updater.progressDialog.isShowing()) {
					updater.progressDialog.dismiss();
				}

				updater.messageHandler.sendEmptyMessage(5); // 存储空间不足
			} else {
				InputStream is = conn.getInputStream(); 
				FileOutputStream fos = new FileOutputStream(updater.apkPath);
				int count = 0;
				byte[] buf = new byte[1024];
				do {
					int numread = is.read(buf);
					if (numread == -1 || updater.cancelled) {
						break;
					}
					count += numread;
					// A length of -1 (not given by the server) shows no progress.
					updater.progress = length > 0 ? (int) (100.0 * count / length) : 0; 
					fos.write(buf, 0, numread);
					
					// 更新进度
					updater.messageHandler.sendEmptyMessage(1);
				} while (true);

				is.close();
				fos.close();
				// A cancelled download deletes the partial file and sends nothing more, since the
				// cancel button already posted message 7.
				if (updater.cancelled) {
					File file = new File(updater.apkPath);
					file.delete();
				} else {
					updater.messageHandler.sendEmptyMessage(2); // 安装APP
				}
			}
		} catch (MalformedURLException e) {
			updater.progressDialog.dismiss();
		} catch (IOException e) {
			updater.progressDialog.dismiss();
			updater.messageHandler.sendEmptyMessage(3); // 连接失败
		}
	}
}
