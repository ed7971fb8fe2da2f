// Stand-in for the Baidu location SDK's client: on start() and requestLocation() it reports to its
// listeners, on the main thread, a BDLocation made from Android's newest last known fix (GPS,
// network or passive provider; under Robolectric a run sets it with
// shadowOf(locationManager).setLastKnownLocation), and again for each fix the device reports later
// (shadowOf(locationManager).simulateLocation). With a scan span of 1000 ms or more it repeats.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.Places;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private static final String[] PROVIDERS = {
			LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option;
	/**
	 * Nothing in this stub sets this back to false, because it lacks the Baidu SDK's stop(), so
	 * once started the client and a repeating scan keep running.
	 */
	private boolean started;

	private final Runnable report = new Runnable() {
		@Override
		public void run() {
			BDLocation location = locate();
			if (location.getCity() != null && location.getCity().length() > 0) {
				Places.learnCity(location.getCity(), new LatLng(location.getLatitude(), location.getLongitude()));
			}
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(location);
			}
			if (started && option != null && option.scanSpan >= 1000) handler.postDelayed(this, option.scanSpan);
		}
	};

	private final android.location.LocationListener updates = new android.location.LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			requestLocation();
		}
	};

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	/** null until setLocOption. */
	public LocationClientOption getLocOption() {
		return option;
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public boolean isStarted() {
		return started;
	}

	public void start() {
		started = true;
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		for (String provider : PROVIDERS) {
			manager.requestLocationUpdates(provider, 0, 0, updates, Looper.getMainLooper());
		}
		requestLocation();
	}

	/** Asks for one fix; 0 when asked, 1 when the client is not started. */
	public int requestLocation() {
		// The Baidu SDK also answers 2 when no listener is registered and 6 when requests come too
		// close together; this stub never does.
		if (!started) return 1;
		handler.removeCallbacks(report);
		handler.post(report);
		return 0;
	}

	private BDLocation locate() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location newest = null;
		for (String provider : PROVIDERS) {
			Location location = manager.getLastKnownLocation(provider);
			if (location != null && (newest == null || location.getTime() > newest.getTime())) newest = location;
		}
		return new BDLocation(newest, option == null || option.isNeedAddress, option == null || option.isNeedLocationPoiList);
	}
}
