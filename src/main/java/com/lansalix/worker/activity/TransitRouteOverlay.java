/*
 * Customises a transit route drawn by TransitOverlayBase on the given BaiduMap for the map-route
 * screen. Both icon getters read the activity's detailShown when they are called, so flipping that
 * flag changes the icons the next time the overlay asks for them.
 */
package com.lansalix.worker.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.lansalix.worker.R;
import com.lansalix.worker.widget.TransitOverlayBase;

/**
 * Route overlay whose start and end icons are supplied only while detailShown is true.
 */
class TransitRouteOverlay extends TransitOverlayBase {
	final WMapRouteActivity activity;

	public TransitRouteOverlay(WMapRouteActivity activity, BaiduMap baiduMap) {
		super(baiduMap);
		this.activity = activity;
	}

	/**
	 * 覆写此方法以改变默认起点图标
	 * @return 起点图标
	 */
	@Override
	public BitmapDescriptor getStartIcon() {
		// Returns null whenever detailShown is false. Otherwise a new descriptor is built from
		// icon_st on every call.
		if (!activity.detailShown)
			return null;
		return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
	}

	/**
	 * 覆写此方法以改变默认终点图标
	 * @return 终点图标
	 */
	@Override
	public BitmapDescriptor getEndIcon() {
		// Follows the same rule as getStartIcon, using icon_en for the end point.
		if (!activity.detailShown)
			return null;
		return BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
	}
}
