package com.lansalix.worker.widget;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.WalkingRouteLine;

/**
 * 步行路线图层
 */
public class WalkingLineOverlay extends MapRouteOverlay {

	public WalkingLineOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	/**
	 * 设置要显示的步行路线
	 */
	public void setRoute(WalkingRouteLine line) {
		this.route = line;
	}
}
