/*
 * Applies the update-mobile reply on the UI thread. On success it stops the countdown, saves the
 * new number under waccount in prefs and in AppConfig.user, and closes the screen after 500 ms.
 * Otherwise it shows the server's msg as a toast.
 */
package com.lansalix.worker.activity;

import com.lansalix.core.util.PrefsUtils;
import com.lansalix.core.util.ToastUtils;
import com.lansalix.worker.R;
import com.lansalix.worker.common.AppConfig;

import org.json.JSONObject;

/**
 * @类描述：更改手机号成功后的runnable
 */
class ChangePhoneSuccessRunnable implements Runnable {

	final JSONObject response;
	
	final UpdateMobileCallback resultCallback;
	
	ChangePhoneSuccessRunnable(UpdateMobileCallback resultCallback, JSONObject response) {
		this.resultCallback = resultCallback;
		this.response = response;
	}
	
	@Override
	public void run() {
		try {
			if (this.response.optBoolean("success")) {
				ToastUtils.showResource(resultCallback.activity.thisActivity, R.string.update_mobile_success);
				
				resultCallback.activity.countdownTimer.setRunning(false);
				
				PrefsUtils.putString(resultCallback.activity.thisActivity, "waccount", resultCallback.phoneNumber);
				AppConfig.user.setMobile(resultCallback.phoneNumber);
				
				// The finish is delayed through the activity's handler so the success toast
				// appears before the screen closes.
				resultCallback.activity.handler.postDelayed(new ChangePhoneFinishRunnable(this), 500);
			} else {
				// 错误
				String errorMessage = this.response.optString("msg");
				ToastUtils.show(resultCallback.activity.thisActivity, errorMessage);
			}
		} catch (Exception e) {
			// Any exception is only printed, so the screen stays open.
			e.printStackTrace();
		}
	}
}
