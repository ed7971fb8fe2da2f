/*
 * Hands each in-app location broadcast, as sent by LocationForwarder, to a LocationListener as a
 * BDLocation.
 */
package com.lansalix.map;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.location.BDLocation;

public class BaiduLocationReceiver extends BroadcastReceiver {

    /**
     * Null is allowed; matching broadcasts are then received and dropped.
     */
    private LocationListener listener;

    public BaiduLocationReceiver(LocationListener listener) {
        this.listener = listener;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Must equal the action LocationForwarder sends, or no fix arrives.
        if (action.equals("com.lansalix.core.BAIDU_LOCATION_ACTION")) {
            if (listener != null) listener.onLocation((BDLocation) intent.getParcelableExtra("location"));
        }
    }
}
