/*
 * Handles the bank-card list response for the withdraw-mode screen. A transport error shows
 * errorMessage. A response with success true posts its data array to the activity's handler. Any
 * other response, including one without a success field, shows its data text as a toast.
 */
package com.lansalix.worker.activity;

import org.json.JSONArray;
import org.json.JSONObject;

import com.lansalix.worker.common.ResponseCallback;

/**
 * @类描述：选择提现方式回调
 */
class SelectBankCardsCallback implements ResponseCallback {

	final SelectWithdrawModeActivity activity;
	
	SelectBankCardsCallback(SelectWithdrawModeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(int errorCode, String errorMessage) {
        activity.showToast(errorMessage);
	}

	@Override
	public void onSuccess(JSONObject response) {
		if (response.optBoolean("success")) {
			JSONArray array = response.optJSONArray("data");
			// Message 1 carries the "data" array, which may be null, to the handler.
			activity.handler.obtainMessage(1, array).sendToTarget();
		} else {
			// On failure the text shown is read from "data", not from "msg".
			activity.showToast(response.optString("data"));
		}
	}
}
