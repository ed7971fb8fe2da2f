// Stand-in for the Baidu map SDK's geocoder: reverse geocoding answers the point it was given, its
// address text made from the coordinates and the known city (see search.core.Places), on the main
// thread. After destroy() no answer is delivered.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * No geocode method here, unlike the Baidu SDK, so onGetGeoCodeResult is never called.
 */
public class GeoCoder {
	private OnGetGeoCoderResultListener listener;

	private GeoCoder() {
	}

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	/** Without a point the answer is RESULT_NOT_FOUND. */
	public void reverseGeoCode(ReverseGeoCodeOption option) {
		final ReverseGeoCodeResult result = option.location == null
				? new ReverseGeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND)
				: new ReverseGeoCodeResult(option.location, Places.knownCity, Places.describe(Places.knownCity, option.location));
		Places.deliver(new Runnable() {
			@Override
			public void run() {
				if (listener != null) listener.onGetReverseGeoCodeResult(result);
			}
		});
	}

	public void destroy() {
		listener = null;
	}
}
