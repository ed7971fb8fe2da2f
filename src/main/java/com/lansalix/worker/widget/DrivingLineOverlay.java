/*
 * Holds a driving route in the shared route field. MapRouteOverlay.addToMap draws whatever route
 * was last set.
 */
package com.lansalix.worker.widget;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.DrivingRouteLine;

/**
 * 驾车路线图层
 */
public class DrivingLineOverlay extends MapRouteOverlay {

	public DrivingLineOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	/**
	 * 设置要显示的驾车路线
	 */
	public void setRoute(DrivingRouteLine line) {
		this.route = line;
	}
}
