/*
 * When a route step is tapped, hides the detail list, moves the map to that step's position and
 * shows an info window there with its address.
 */
package com.lansalix.worker.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.lansalix.worker.R;

/**
 * 详情项点击监听器
 */
class RouteItemClickListener implements AdapterView.OnItemClickListener {
	final WMapRouteActivity activity;

	RouteItemClickListener(WMapRouteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 关闭详细路线
		activity.detailVisible = false;
		activity.showDetail(activity.detailVisible);
		// 地图移动到点击节点位置
		LatLng currentLatLng = activity.positions.get(position);
		activity.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(currentLatLng));
		// 创建InfoWindow展示的view
		activity.titleText = new TextView(activity.activity);
		activity.titleText.setBackgroundResource(R.drawable.popup);
		activity.titleText.setTextColor(Color.BLACK);
		activity.titleText.setText(activity.addresses.get(position));
		// 创建InfoWindow
		InfoWindow mInfoWindow = new InfoWindow(activity.titleText, currentLatLng, 0);
		// 显示自定义InfoWindow
		activity.baiduMap.showInfoWindow(mInfoWindow);
	}
}
