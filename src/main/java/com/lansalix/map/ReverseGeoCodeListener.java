/*
 * Bridges one GeoCoder request to a ReverseGeoCodeCallback, then destroys that GeoCoder.
 */
package com.lansalix.map;

import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

final class ReverseGeoCodeListener implements OnGetGeoCoderResultListener {
    final ReverseGeoCodeCallback callback;
    final GeoCoder geoCoder;

    ReverseGeoCodeListener(ReverseGeoCodeCallback callback, GeoCoder geoCoder) {
        this.callback = callback;
        this.geoCoder = geoCoder;
    }

    /**
     * LocationHelper issues only reverse requests, so forward results get no handling.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        if (callback != null) callback.onReverseGeocoded(reverseGeoCodeResult);
        // Runs even when callback is null, so each GeoCoder serves exactly one reply.
        geoCoder.destroy();
    }
}
