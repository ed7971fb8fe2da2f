/*
 * Starts process-wide services at launch: push messaging, a broadcast receiver for location fixes,
 * app configuration, the image loader and location tracking. Location broadcasts reach
 * BaiduLocationReceiver, which hands each fix to LocationForwarder for upload. The receiver is
 * dropped on low memory, and no fixes are forwarded after that.
 */
package com.lansalix.worker.common;

import android.app.Application;
import android.content.IntentFilter;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import com.lansalix.core.util.PrefsUtils;
import com.lansalix.map.BaiduLocationReceiver;
import com.lansalix.map.LocationHelper;
import com.lansalix.worker.R;

public class App extends Application {
	private BaiduLocationReceiver locationReceiver;
	
	@Override
	public void onCreate() {
		super.onCreate();
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
		// Registered before locating starts, so the first fixes that are broadcast are not missed.
		registerLocationReceiver();
		
		AppConfig.reserved = 1;
		AppConfig.init(this, R.raw.zhbssl);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		// Restore the last known location, falling back to the defaults
		LocationHelper.init(this,
				PrefsUtils.getString(getApplicationContext(), "current_location", LocationHelper.defaultCity),
				Double.parseDouble(PrefsUtils.getString(getApplicationContext(), "current_lat", String.valueOf(LocationHelper.defaultLatitude))),
				Double.parseDouble(PrefsUtils.getString(getApplicationContext(), "current_log", String.valueOf(LocationHelper.defaultLongitude))));
		
		// Runs only after LocationHelper.init has been seeded with the stored city and
		// coordinates. A stored latitude or longitude that is not a number makes parseDouble throw
		// before this line is reached.
		LocationHelper.startLocating();
	}

	private void registerLocationReceiver() {
		locationReceiver = new BaiduLocationReceiver(new LocationForwarder());
		
		IntentFilter filter = new IntentFilter("com.lansalix.core.BAIDU_LOCATION_ACTION");
		
		this.getApplicationContext().registerReceiver(locationReceiver, filter);
	}
	@Override
	public void onLowMemory() {
		// The receiver is unregistered once; a later signal finds it gone.
		if (locationReceiver != null) {
			this.getApplicationContext().unregisterReceiver(locationReceiver);
			locationReceiver = null;
		}
		super.onLowMemory();
	}
}
