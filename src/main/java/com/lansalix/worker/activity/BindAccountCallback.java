package com.lansalix.worker.activity;

import com.lansalix.worker.R;

import org.json.JSONObject;

import com.lansalix.worker.common.ResponseCallback;

/**
 * @类描述：绑定收款账号回调
 */
class BindAccountCallback implements ResponseCallback {

	final WBindingAccountActivity activity;

	BindAccountCallback(WBindingAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int errorCode, String errorMessage) {
		activity.showToast(errorMessage);
	}

	@Override
	public void onSuccess(JSONObject response) {
		if (response.optBoolean("success")) {
			activity.showToastById(R.string.bind_pay_account_success);
			activity.finish();
		} else {
			activity.showToast(response.optString("msg"));
		}
	}
}
