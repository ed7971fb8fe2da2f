/*
 * Handles login replies for two screens, chosen by the constructor: password login on
 * WLoginActivity, or SMS-code login on WValidateLoginActivity. On success the first element of
 * data becomes AppConfig.user and account details are saved in prefs. A push alias is then set on
 * the UI thread, all four tab refresh flags are raised and the screen finishes. Failures show
 * either the error text or msg.
 */
package com.lansalix.worker.activity;

import org.json.JSONObject;

import com.lansalix.core.util.PrefsUtils;
import com.lansalix.worker.common.AppConfig;
import com.lansalix.worker.common.AppConstants;
import com.lansalix.worker.common.ResponseCallback;
import com.lansalix.worker.login.LoginHelper;
import com.lansalix.worker.model.User;

class LoginCallback implements ResponseCallback {

	final String password;
	
	final WLoginActivity activity;

	/**
	 * This is non-null only on the SMS path, and each callback checks it first to pick the screen.
	 */
	final WValidateLoginActivity validateActivity;
	
	LoginCallback(WLoginActivity activity, String password) {
		this.activity = activity;
		this.password = password;
		this.validateActivity = null;
	}

	LoginCallback(WValidateLoginActivity activity) {
		this.activity = null;
		this.password = null;
		this.validateActivity = activity;
	}
	
	@Override
	public void onError(int errorCode, String errorMessage) {
		// SMS errors call showToast directly, while password errors are posted to the UI thread
		// through LoginToastRunnable.
		if (validateActivity != null) {
			validateActivity.showToast(errorMessage);
			return;
		}
		activity.thisActivity.runOnUiThread(new LoginToastRunnable(this, errorMessage));
	}

	@Override
	public void onSuccess(JSONObject response) {
		if (validateActivity != null) {
			onSmsLoginSuccess(response);
			return;
		}
		if (response.optBoolean("success")) {
			JSONObject data = response.optJSONArray("data").optJSONObject(0);
			User user = LoginHelper.parseUser(data);
			// 保存用户信息
			AppConfig.user = user;
			// Only the password path stores the constructor's password, under pwd.
			PrefsUtils.putString(activity.thisActivity, "pwd", password);
			PrefsUtils.putString(activity.thisActivity, "waccount", user.getMobile());
			// Here uid comes from the parsed user; the SMS path reads the raw data id instead.
			PrefsUtils.putLong(activity.thisActivity, "uid", user.getId().longValue());
			activity.thisActivity.runOnUiThread(new LoginSuccessRunnable(this));
            AppConstants.tabRefreshFlags = new boolean[] {
                    true, true, true, true
            };
            // WMainActivity opens this screen for result 111 and waits for it.
            activity.thisActivity.setResult(111);
            // Result 111 is set before finish so the caller receives it.
            activity.thisActivity.finish();
		} else {
			activity.thisActivity.runOnUiThread(new LoginErrorRunnable(this, response));
		}
	}

	/**
	 * SMS code login (WValidateLoginActivity): on success the countdown is stopped and the first
	 * element of "data" becomes the user. Its title is saved as "waccount" and its id as "uid".
	 */
	private void onSmsLoginSuccess(JSONObject response) {
		if (response.optBoolean("success")) {
			validateActivity.countdownTimer.setRunning(false);
			JSONObject data = response.optJSONArray("data").optJSONObject(0);
			User user = AppConfig.user = LoginHelper.parseUser(data);
			PrefsUtils.putString(validateActivity.activity, "waccount", user.getMobile());
			PrefsUtils.putLong(validateActivity.activity, "uid", data.optLong("id"));
			validateActivity.activity.runOnUiThread(new SetPushAliasRunnable(this));
			AppConstants.tabRefreshFlags = new boolean[]{true, true, true, true};
			validateActivity.activity.finish();
			return;
		}
		validateActivity.showToast(response.optString("msg"));
	}
}
