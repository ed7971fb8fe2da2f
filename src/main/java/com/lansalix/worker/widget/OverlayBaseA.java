package com.lansalix.worker.widget;

import com.baidu.mapapi.map.BaiduMap;

/**
 * 驾车路线图层的基类，子类覆写 getStartIcon/getEndIcon 提供起终点图标
 */
public class OverlayBaseA extends DrivingLineOverlay {

	public OverlayBaseA(BaiduMap baiduMap) {
		super(baiduMap);
	}
}
