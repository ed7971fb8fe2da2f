package com.lansalix.worker.activity;

import com.lansalix.worker.common.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 项目列表数据请求回调
 */
class ConcernRequestCallback implements ResponseCallback {
	final WMyConcernActivity activity;
	/**
	 * mode is used as the message what: 1 for a first load or refresh, 2 for load more.
	 */
	final int mode;

	ConcernRequestCallback(WMyConcernActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public void onSuccess(JSONObject result) {
		// 值为1表示初次加载或下拉刷新，2表示加载更多
		boolean success = result.optBoolean("success");
		if (success) {
			JSONArray concerns = result.optJSONArray("data");// 触发Handler
			activity.handler.obtainMessage(mode, concerns).sendToTarget();
		} else {
			// 显示错误信息
			String error = result.optString("data");
			activity.showToast(error);
			// 结束下拉刷新或加载
			activity.activity.runOnUiThread(new ConcernErrorRefreshRunnable(this));
		}
	}

	@Override
	public void onError(int code, String msg) {
		activity.showToast(msg);
		// 结束下拉刷新或加载
		activity.activity.runOnUiThread(new ConcernRefreshRunnable(this));
	}
}
