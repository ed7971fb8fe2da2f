package com.lansalix.worker.widget;

import com.baidu.mapapi.map.BaiduMap;

/**
 * 步行路线图层的基类，子类覆写 getStartIcon/getEndIcon 提供起终点图标
 */
public class WalkingOverlayBase extends WalkingLineOverlay {

	public WalkingOverlayBase(BaiduMap baiduMap) {
		super(baiduMap);
	}
}
