package com.lansalix.map;

import android.app.Application;
import android.content.Intent;

import com.baidu.location.BDLocation;

/**
 * Takes fixes from the location client, stores accepted ones in LocationHelper and rebroadcasts
 * them inside the app.
 */
final class LocationForwarder implements AppLocationListener {
    final Application application;

    LocationForwarder(Application application) {
        this.application = application;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A fix passes when none is stored yet, or when it lies outside the isSameLocation
        // tolerance of the last one. A null report is no fix.
        if (location != null && (LocationHelper.lastLocation == null
                || !LocationHelper.isSameLocation(LocationHelper.lastLocation, location))) {
            // Only these location types are accepted. Other fixes leave lastLocation and
            // currentLocation unchanged and send nothing.
            if (location.getLocType() == 61 || location.getLocType() == 161
                    || location.getLocType() == 66) {
                // Stored before the broadcast, so receivers that read LocationHelper already see
                // this fix.
                LocationHelper.lastLocation = location;

                Location loc = LocationHelper.toLocation(location);
                // toLocation returns null only for null input, and then the old value is kept.
                LocationHelper.currentLocation = loc == null ? LocationHelper.currentLocation : loc;

                Intent intent = new Intent("com.lansalix.core.BAIDU_LOCATION_ACTION");
                intent.putExtra("location", location);
                // Limits delivery to this app's own package.
                intent.setPackage(application.getPackageName());
                application.sendBroadcast(intent);
            }
        }
    }
}
