/*
 * Carries the requested phone number and moves both outcomes of the update-mobile request to the
 * UI thread. Errors run ChangePhoneFailRunnable, and replies run ChangePhoneSuccessRunnable, which
 * stores phoneNumber as the new account.
 */
package com.lansalix.worker.activity;

import org.json.JSONObject;

import com.lansalix.worker.common.ResponseCallback;

class UpdateMobileCallback implements ResponseCallback {

	final String phoneNumber;
	
	final WChangePhoneNumberActivity activity;
	
	UpdateMobileCallback(WChangePhoneNumberActivity activity,
			String phoneNumber) {
		this.activity = activity;
		this.phoneNumber = phoneNumber;
	}
	
	@Override
	public void onError(int errorCode, String errorMessage) {
		activity.thisActivity.runOnUiThread(new ChangePhoneFailRunnable(this));
	}

	@Override
	public void onSuccess(JSONObject response) {
		activity.thisActivity.runOnUiThread(new ChangePhoneSuccessRunnable(this, response));
	}
}
