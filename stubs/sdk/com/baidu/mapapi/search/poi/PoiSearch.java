// Stand-in for the Baidu map SDK's place search: a search in a city answers the keyword as one place
// of that city (name the keyword, address "<city><keyword>", point from search.core.Places.locate);
// a blank keyword finds nothing. Answers come on the main thread.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
	private OnGetPoiSearchResultListener listener;

	private PoiSearch() {
	}

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	/**
	 * Returns void here, while the Baidu SDK's searchInCity returns a boolean saying whether the
	 * request could be sent.
	 */
	public void searchInCity(PoiCitySearchOption option) {
		String city = option.city == null ? "" : option.city;
		PoiInfo place = new PoiInfo();
		place.name = option.keyword;
		place.address = city + option.keyword;
		place.location = Places.locate(city, option.keyword);
		final PoiResult result;
		if (place.location == null) {
			result = new PoiResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
		} else {
			List<PoiInfo> places = new ArrayList<PoiInfo>();
			places.add(place);
			result = new PoiResult(SearchResult.ERRORNO.NO_ERROR, places);
		}
		Places.deliver(new Runnable() {
			@Override
			public void run() {
				if (listener != null) listener.onGetPoiResult(result);
			}
		});
	}
}
