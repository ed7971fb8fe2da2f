/*
 * Builds the route's steps and shows them in the detail list, hiding any open info window. If
 * addresses or positions has 0 or exactly 2 entries, nothing is shown. With 3 entries in each, the
 * list opens with a new RouteDetailAdapter for the current routeType.
 */
package com.lansalix.worker.activity;

import android.view.View;

import com.lansalix.worker.adapter.RouteDetailAdapter;

/**
 * 显示路线详情的点击事件
 */
class RouteSearchClickListener implements View.OnClickListener {
	final WMapRouteActivity activity;

	RouteSearchClickListener(WMapRouteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 获取路径节点并转换为详细数据
		activity.buildRouteDetail();
		// 没有详细数据，不显示详情列表
		if (activity.addresses.size() == 0 || activity.positions.size() == 0 || activity.addresses.size() == 2 || activity.positions.size() == 2)
			return;
		// 显示详情列表
		activity.detailVisible = true;
		activity.showDetail(activity.detailVisible);
		// 清除百度地图信息窗口
		activity.baiduMap.hideInfoWindow();
		// 显示地址详情
		activity.routeDetailAdapter = new RouteDetailAdapter(activity.activity, activity.addresses, activity.positions, activity.routeType);
		activity.detailList.setAdapter(activity.routeDetailAdapter);
		activity.routeDetailAdapter.notifyDataSetChanged();
		activity.detailList.invalidate();
	}
}
