// Stand-in for the Baidu location SDK: one location fix, made by LocationClient from an Android
// Location. The address fields come from the fix's extras, under the getter names without "get"
// ("city", "addrStr", "province", "district", "street", "streetNumber", "country", "countryCode",
// "cityCode"), and "poi" names the place at the fix; a fix without "addrStr" gets its coordinates as
// its address text.
package com.baidu.location;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.Places;

import java.util.ArrayList;
import java.util.List;

public class BDLocation implements Parcelable {
	private int locType;
	private double latitude;
	private double longitude;
	private String country, countryCode, province, city, cityCode, district, street, streetNumber, addrStr;
	private List<Poi> poiList;

	/**
	 * locType 61 for a GPS fix, 161 for one from another provider, 62 when there is no fix
	 * (location null).
	 */
	BDLocation(Location location, boolean needAddress, boolean needPoiList) {
		if (location == null) {
			locType = 62;
			return;
		}
		// This stub only ever gives 61, 161 and 62, with 161 for any provider but "gps". The Baidu
		// SDK also reports other codes, such as for network errors and offline fixes.
		locType = "gps".equals(location.getProvider()) ? 61 : 161;
		latitude = location.getLatitude();
		longitude = location.getLongitude();
		Bundle extras = location.getExtras() == null ? new Bundle() : location.getExtras();
		if (needAddress) {
			country = extras.getString("country");
			countryCode = extras.getString("countryCode");
			province = extras.getString("province");
			city = extras.getString("city");
			cityCode = extras.getString("cityCode");
			district = extras.getString("district");
			street = extras.getString("street");
			streetNumber = extras.getString("streetNumber");
			addrStr = extras.getString("addrStr", Places.describe(city, new LatLng(latitude, longitude)));
		}
		if (needPoiList && extras.getString("poi") != null) {
			poiList = new ArrayList<Poi>();
			poiList.add(new Poi(extras.getString("poi")));
		}
	}

	private BDLocation(Parcel in) {
		locType = in.readInt();
		latitude = in.readDouble();
		longitude = in.readDouble();
		country = in.readString();
		countryCode = in.readString();
		province = in.readString();
		city = in.readString();
		cityCode = in.readString();
		district = in.readString();
		street = in.readString();
		streetNumber = in.readString();
		addrStr = in.readString();
		ArrayList<String> names = in.createStringArrayList();
		if (names != null) {
			poiList = new ArrayList<Poi>();
			for (String name : names) poiList.add(new Poi(name));
		}
	}

	public int getLocType() {
		return locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getCountry() {
		return country;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getDistrict() {
		return district;
	}

	public String getStreet() {
		return street;
	}

	public String getStreetNumber() {
		return streetNumber;
	}

	public String getAddrStr() {
		return addrStr;
	}

	/** null when the fix names no place. */
	public List<Poi> getPoiList() {
		return poiList;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(locType);
		out.writeDouble(latitude);
		out.writeDouble(longitude);
		out.writeString(country);
		out.writeString(countryCode);
		out.writeString(province);
		out.writeString(city);
		out.writeString(cityCode);
		out.writeString(district);
		out.writeString(street);
		out.writeString(streetNumber);
		out.writeString(addrStr);
		ArrayList<String> names = null;
		if (poiList != null) {
			names = new ArrayList<String>();
			for (Poi poi : poiList) names.add(poi.getName());
		}
		out.writeStringList(names);
	}

	public static final Creator<BDLocation> CREATOR = new Creator<BDLocation>() {
		@Override
		public BDLocation createFromParcel(Parcel in) {
			return new BDLocation(in);
		}

		@Override
		public BDLocation[] newArray(int size) {
			return new BDLocation[size];
		}
	};
}
