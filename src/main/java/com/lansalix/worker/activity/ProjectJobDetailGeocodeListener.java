/*
 * Receives a reverse-geocode result for the job detail screen. A null result or any error code
 * shows the address-not-found toast and leaves currentCity unchanged. Otherwise currentCity is set
 * from the city that LocationHelper reads from the result.
 */
package com.lansalix.worker.activity;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.lansalix.map.LocationHelper;
import com.lansalix.map.ReverseGeoCodeCallback;
import com.lansalix.worker.R;

class ProjectJobDetailGeocodeListener implements ReverseGeoCodeCallback {

    final WProjectJobDetailActivity activity;

    ProjectJobDetailGeocodeListener(WProjectJobDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReverseGeocoded(ReverseGeoCodeResult value) {
        if (value == null || value.error != SearchResult.ERRORNO.NO_ERROR) {
            activity.showToastById(R.string.not_find_address);
        } else {
            activity.currentCity = LocationHelper.getCityFromResult(value);
        }
    }

}
