/*
 * Adds no behavior of its own. Without icon overrides, only the line is drawn.
 */
package com.lansalix.worker.widget;

import com.baidu.mapapi.map.BaiduMap;

/**
 * 驾车路线图层的基类，子类覆写 getStartIcon/getEndIcon 提供起终点图标
 */
public class DrivingOverlayBase extends DrivingLineOverlay {

	public DrivingOverlayBase(BaiduMap baiduMap) {
		super(baiduMap);
	}
}
