/*
 * Closes the route detail list by clearing the activity's detailVisible flag and passing it to
 * showDetail.
 */
package com.lansalix.worker.activity;

import android.view.View;

/**
 * 关闭路线详情的点击事件
 */
class RouteClearClickListener implements View.OnClickListener {
	final WMapRouteActivity activity;

	RouteClearClickListener(WMapRouteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.detailVisible = false;
		activity.showDetail(activity.detailVisible);
	}
}
