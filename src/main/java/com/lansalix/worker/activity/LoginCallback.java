package com.lansalix.worker.activity;

import org.json.JSONObject;

import com.lansalix.core.util.PrefsUtils;
import com.lansalix.worker.common.AppConfig;
import com.lansalix.worker.common.AppConstants;
import com.lansalix.worker.common.ResponseCallback;
import com.lansalix.worker.login.LoginHelper;
import com.lansalix.worker.model.Order;

class LoginCallback implements ResponseCallback {

	final String phoneNumber;
	
	final WLoginActivity activity;
	
	LoginCallback(WLoginActivity activity, String phoneNumber) {
		this.activity = activity;
		this.phoneNumber = phoneNumber;
	}
	
	@Override
	public void onError(int errorCode, String errorMessage) {
		activity.activity6.runOnUiThread(new LoginToastRunnable(this, errorMessage));
	}

	@Override
	public void onSuccess(JSONObject response) {
		if (response.optBoolean("success")) {
			// Expects "data" to be an array whose first element is the user object.
			JSONObject data = response.optJSONArray("data").optJSONObject(0);
			Order user = LoginHelper.parseUser(data);
			// 保存用户信息
			AppConfig.user = user;
			PrefsUtils.putString(activity.activity6, "pwd", phoneNumber);
			PrefsUtils.putString(activity.activity6, "waccount", user.getTitle());
			PrefsUtils.putLong(activity.activity6, "uid", user.getOrderId().longValue());
			activity.activity6.runOnUiThread(new LoginSuccessRunnable(this));
            // A new array of four true flags replaces the old one, whatever its length was.
            AppConstants.tabRefreshFlags = new boolean[] {
                    true, true, true, true
            };
            activity.activity6.finish();
		} else {
			activity.activity6.runOnUiThread(new LoginErrorRunnable(this, response));
		}
	}
}
