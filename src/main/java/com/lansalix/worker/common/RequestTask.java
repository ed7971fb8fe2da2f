/*
 * Runs one queued request on the executor. It builds the full URL, encrypted or plain according to
 * the flag, and posts it; any unexpected exception is reported as error 9.
 */
package com.lansalix.worker.common;

import android.util.Log;

final class RequestTask implements Runnable {
	final boolean encrypted;
	final ResponseCallback callback;
	final String request;

	RequestTask(boolean encrypted, String request, ResponseCallback callback) {
		this.encrypted = encrypted;
		this.request = request;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			String url;
			if (encrypted) {
				url = NetworkHttp.buildEncryptedUrl(request);
			} else {
				url = NetworkHttp.buildServerUrl(request);
			}
			Log.e("AppRequest", "url: " + url);
			NetworkHttp.postRequest(url, callback);
		} catch (Exception e1) {
			if (callback != null)
				callback.onError(9, "请求失败请重试");
		}
	}
}
