package com.lansalix.worker.activity;

import org.json.JSONObject;

import com.lansalix.worker.common.ResponseCallback;

/**
 * 预支请求回调
 */
class AdvanceCallback implements ResponseCallback {

	final WAdvanceActivity activity;

	AdvanceCallback(WAdvanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int errorCode, String errorMessage) {
		activity.showToast(errorMessage);
	}

	/**
	 * A success closes the advance screen; a refusal shows the server's "msg" and keeps it open.
	 */
	@Override
	public void onSuccess(JSONObject response) {
		if (response.optBoolean("success")) {
			activity.showToast("预支申请已提交，后台正在抓紧处理");
			activity.finish();
		} else {
			activity.showToast(response.optString("msg"));
		}
	}
}
