/*
 * Callback that BaiduLocationReceiver invokes with each matching broadcast's BDLocation.
 */
package com.lansalix.map;

import com.baidu.location.BDLocation;

public interface LocationListener {

    void onLocation(BDLocation location);
}
