package com.lansalix.worker.activity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 项目列表数据请求回调
 */
class NearWorksRequestCallback implements com.lansalix.worker.common.ResponseCallback {
	final WNearWorksActivity activity;
	/**
	 * mode is used as the message what: 1 for a first load or refresh, 2 for load more.
	 */
	final int mode;

	NearWorksRequestCallback(WNearWorksActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public void onSuccess(JSONObject result) {
		// 值为1表示初次加载或下拉刷新，2表示加载更多
		boolean success = result.optBoolean("success");
		if (success) {
			JSONArray nearWorks = result.optJSONArray("data");// 触发Handler
			activity.handler.obtainMessage(mode, nearWorks).sendToTarget();
		} else {
			// 显示错误信息
			String error = result.optString("data");
			activity.showToast(error);
			// 结束下拉刷新或加载
			activity.refreshLayout.finishRefresh(0);
			activity.refreshLayout.finishLoadMore(0);
		}
	}

	@Override
	public void onError(int code, String msg) {
		activity.showToast(msg);
		// 结束下拉刷新或加载
		activity.activity.runOnUiThread(new NearWorksRefreshRunnable(this));
	}
}
