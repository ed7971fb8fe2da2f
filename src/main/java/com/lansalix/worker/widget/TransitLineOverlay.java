package com.lansalix.worker.widget;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.TransitRouteLine;

/**
 * 公交路线图层
 */
public class TransitLineOverlay extends MapRouteOverlay {

	public TransitLineOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	/**
	 * 设置要显示的公交路线
	 */
	public void setRoute(TransitRouteLine line) {
		this.route = line;
	}
}
