// Stand-in for the Baidu map SDK's geocoding: the address of a point: its text, its parts (the
// city) and the one place at the point.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
	public static class AddressComponent {
		/**
		 * Only the city here; the Baidu SDK also carries province, district, street and street
		 * number.
		 */
		public String city;
	}

	private LatLng location;
	private String address;
	private AddressComponent addressDetail;
	private List<PoiInfo> poiList;

	ReverseGeoCodeResult(LatLng location, String city, String address) {
		this.location = location;
		this.address = address;
		addressDetail = new AddressComponent();
		addressDetail.city = city;
		PoiInfo poi = new PoiInfo();
		poi.name = address;
		poi.address = address;
		poi.location = location;
		poiList = new ArrayList<PoiInfo>();
		poiList.add(poi);
	}

	/** A failed answer: error set, nothing else. */
	ReverseGeoCodeResult(ERRORNO error) {
		this.error = error;
	}

	public LatLng getLocation() {
		return location;
	}

	public String getAddress() {
		return address;
	}

	public AddressComponent getAddressDetail() {
		return addressDetail;
	}

	public List<PoiInfo> getPoiList() {
		return poiList;
	}
}
