/*
 * Receives the result of one LocationHelper.reverseGeocode call, passed through unchanged.
 */
package com.lansalix.map;

import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

public interface ReverseGeoCodeCallback {

    void onReverseGeocoded(ReverseGeoCodeResult geoCodeResult);
}
