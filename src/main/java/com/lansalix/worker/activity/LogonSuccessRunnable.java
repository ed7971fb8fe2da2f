/*
 * Reads the login reply on the UI thread. If success is true, data is taken as the user id, passed
 * as uid to WLogonJobsActivity, and the login screen is finished. Otherwise the reply's msg is
 * shown; a missing data gives uid 0 through optLong.
 */
package com.lansalix.worker.activity;

import android.content.Intent;

import com.lansalix.core.util.ToastUtils;

import org.json.JSONObject;

class LogonSuccessRunnable implements Runnable {
	final LogonResponseCallback owner;
	final JSONObject result;

	LogonSuccessRunnable(LogonResponseCallback owner, JSONObject result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void run() {
		// 登录成功
		boolean success = result.optBoolean("success");
		if (success) {
			// 得到UID
			long uid = result.optLong("data");
			// 跳转到工种列表页面
			Intent intent = new Intent(owner.activity.thisActivity, WLogonJobsActivity.class);
			intent.putExtra("uid", uid);
			owner.activity.startActivity(intent);
			owner.activity.thisActivity.finish();
		} else {
			// 登录失败
			String message = result.optString("msg");
			ToastUtils.show(owner.activity.thisActivity, message);
		}
	}
}
