package com.lansalix.worker.widget;

import com.baidu.mapapi.map.BaiduMap;

/**
 * 公交路线图层的基类，子类覆写 getStartIcon/getEndIcon 提供起终点图标
 */
public class TransitOverlayBase extends TransitLineOverlay {

	public TransitOverlayBase(BaiduMap baiduMap) {
		super(baiduMap);
	}
}
