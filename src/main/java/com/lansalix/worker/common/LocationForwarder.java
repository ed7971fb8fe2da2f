/*
 * Uploads each location fix with type 1, and skips fixes while AppConfig.getUid() returns 0.
 */
package com.lansalix.worker.common;

import com.baidu.location.BDLocation;
import com.lansalix.map.LocationListener;
import com.lansalix.worker.login.ValidationUtils;

class LocationForwarder implements LocationListener {

	@Override
	public void onLocation(BDLocation location) {
		if(AppConfig.getUid() != 0L)
			ValidationUtils.uploadLocation(1, location); // 工人
	}
}
