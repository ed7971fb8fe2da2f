/*
 * Location-callback type implemented by LocationForwarder, the listener that LocationHelper.init
 * registers.
 */
package com.lansalix.map;

import com.baidu.location.BDLocationListener;

public interface AppLocationListener extends BDLocationListener {
}
