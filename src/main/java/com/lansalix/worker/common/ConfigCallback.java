/*
 * Handles the remote config reply: a success is passed to AppConfig.saveConfig, and an error is
 * only logged.
 */
package com.lansalix.worker.common;

import android.util.Log;

import org.json.JSONObject;

class ConfigCallback implements ResponseCallback {

	@Override
	public void onError(int errorcode, String errmsg) {
		Log.e("Config", errmsg);
	}

	@Override
	public void onSuccess(JSONObject result) {
		try {
			AppConfig.saveConfig(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
