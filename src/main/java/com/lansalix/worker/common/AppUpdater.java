/*
 * Checks whether a newer APK is published, asks the user, downloads the APK into the public
 * Downloads folder and launches the installer. checkForUpdate shows the prompt. Its buttons post
 * numbered messages to messageHandler, which runs on the thread that built this object and drives
 * the dialogs. UpdateDownloadTask runs on its own thread and shares progress, cancelled and
 * apkPath with that handler. Call setResultHandler and setShowLatestTip before checkForUpdate.
 */
package com.lansalix.worker.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.lansalix.core.util.ToastUtils;
import com.lansalix.worker.R;

import java.io.File;

public class AppUpdater {
	// Dialogs
	Dialog progressDialog, updateDialog;
	Activity activity;

	/**
	 * Message codes: 0 start download, 1 progress, 2 install, 3 connection failed, 5 no space, 6
	 * exit, 7 cancelled, 8 storage not writable.
	 */
	Handler messageHandler = new UpdateHandler(this), resultHandler;
	private Runnable downloadTask = new UpdateDownloadTask(this);

	ProgressBar progressBar;

	String apkPath;
	int progress = 0;
	private Thread downloadThread = null;
	boolean cancelled = false;
	int updateType = 0;
	/**
	 * True when the installed version is expired; a cancelled download then reports exit (2)
	 * instead of a plain cancel (1).
	 */
	boolean forceUpdate = false;
	private boolean showLatestTip = true;

	// 构造函数
	@SuppressWarnings("deprecation")
	public AppUpdater(final Activity activity, int updateType) {
		this.activity = activity;
		try {
			this.updateType = updateType;
			// updateType 1 and 2 pick distinct file names; any other value keeps the default name
			// and also leaves the download URL null.
			String apkName = "zhb.apk";
			if (this.updateType == 1) {
				apkName = "zhb_worker.apk";
			} else if (this.updateType == 2) {
				apkName = "zhb_employer.apk";
			}
			// 判断当前sd卡是否存在
			boolean sdCardExist = false;
			boolean sdCardWriteEnable = false;
			String sdCardState = Environment.getExternalStorageState();

			if (Environment.MEDIA_MOUNTED.equals(sdCardState)) { // 有存储的SDCard
				sdCardWriteEnable = true;
				sdCardExist = true;
			} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(sdCardState)) {
				sdCardExist = true;
				sdCardWriteEnable = false;
			} else {
				sdCardExist = false;
			}

			// apkPath then stays null, and message 8 reports result 1 once the handler runs.
			if (!sdCardExist || !sdCardWriteEnable) {// 如果没有SD卡或者SD卡只能读不能写，发出提示
				if (this.progressDialog != null && this.progressDialog.isShowing()) {
					this.progressDialog.dismiss();
				}

				this.messageHandler.sendEmptyMessage(8); // 无法写入外部存储空间
			} else {
				this.apkPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
						.getPath() + File.separator + apkName;
			}
		} catch (Exception ex) {
		}
	}

	// 显示更新程序对话框
	private void showUpdateDialog(String title, boolean mandatoryUpdate) {
		StringBuilder sb = new StringBuilder();
		if (mandatoryUpdate) {
			sb.append("您的App版本已过期, 当前版本已不可使用.是否立即下载新版本?");
		} else {
			sb.append("检测到App有新版本发布, 当前版本仍然可以使用.是否立即下载新版本?");

		}
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title);
		builder.setMessage(sb.toString());
		// 更新
		builder.setPositiveButton("更新", new UpdateConfirmListener(this));
		// A mandatory update offers only update or exit. The dialog is not cancelable, so the user
		// must pick a button.
		if (mandatoryUpdate) {
			builder.setNegativeButton("退出", new UpdateExitListener(this));
		} else {
			builder.setNegativeButton("以后再说", new UpdateLaterListener(this));
		}
		if (!activity.isFinishing()) {
			updateDialog = builder.create();
			updateDialog.setCancelable(false);
			updateDialog.show();
		}
	}

	/* 判断外存空间是否足够 */
	@SuppressWarnings("deprecation")
	boolean hasEnoughSpace(long requiredBytes) {
		String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();

		StatFs stat = new StatFs(path);
		// Shifting both factors by 10 makes their product megabytes: 4096-byte blocks give 4 and
		// 262144 free blocks give 256, so 1024 MB, which beats 20971520 bytes >> 20 = 20. Fewer
		// than 1024 free blocks count as zero, and a length of -1 shifts to -1, which any free
		// space exceeds.
		long blockSize = stat.getBlockSize() >> 10;
		long availableBlocks = stat.getAvailableBlocks() >> 10;
		long availableSpaceInMegaBytes = availableBlocks * blockSize;

		if (availableSpaceInMegaBytes > (requiredBytes >> 20)) {
			return true;
		}
		return false;

	}

	private void startDownload() {
		downloadThread = new Thread(downloadTask);
		downloadThread.start();
	}

	final void showProgressDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("软件更新");
		final LayoutInflater inflater = LayoutInflater.from(activity);
		View v = inflater.inflate(R.layout.progress, null);
		progressBar = (ProgressBar) v.findViewById(R.id.updateProgress);
		builder.setView(v);
		builder.setNegativeButton("取消", new UpdateCancelListener(this));
		progressDialog = builder.create();
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(false);
		progressDialog.show();
		startDownload();
	}

	final void installApk() {
		File apkfile = new File(apkPath);
		// A missing file reports 888 with false and leaves the app running.
		if (!apkfile.exists()) {
			if (resultHandler != null) {
				resultHandler.obtainMessage(888, false).sendToTarget();
			}
			return;
		}
		// 通过Intent安装APK文件
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.parse("file://" + apkfile.getPath()), "application/vnd.android.package-archive");
		this.activity.startActivity(i);
		if (resultHandler != null) {
			resultHandler.obtainMessage(888, true).sendToTarget();
		}
		System.exit(0);
	}

	// 绑定更新结果处理器
	public void setResultHandler(Handler h) {
		resultHandler = h;
	}

	public void setShowLatestTip(Boolean v) {
		showLatestTip = v;
	}

	// 检查更新.返回: true是有新版本，需要更新;false是无新版本，或无法获取版本信息
	public boolean checkForUpdate() {
		boolean hasUpdate = false;
		do {
			if (!NetworkHttp.isNetworkAvailable(activity)) {
				ToastUtils.show(activity, "没有可用的网络连接!");
				break;
			}
			if (!AppConfig.isUpgradeAvailable(updateType)) {
				if (!showLatestTip) {
					ToastUtils.show(activity, "您的App已经是最新版本!");
				}
				break;
			}
			forceUpdate = AppConfig.isExpired(updateType);
			showUpdateDialog("软件更新通知", forceUpdate); // 通知安装对话框
			hasUpdate = true;
		} while (false);

		return hasUpdate;
	}

}
