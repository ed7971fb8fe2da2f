/*
 * Keeps the app's location state in static fields and wraps the location and geocoding SDK calls.
 * init must run first: it builds the LocationClient, registers a LocationForwarder, configures
 * options and seeds currentLocation, and setGpsEnabled and startLocating then act on that client.
 * Accepted fixes arrive through the forwarder, which writes lastLocation and currentLocation, and
 * the getters read lastLocation with fallbacks until a fix is accepted. reverseGeocode runs on its
 * own, one GeoCoder per call, and hands the result to a callback.
 */
package com.lansalix.map;

import android.app.Application;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.cloud.CloudManager;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class LocationHelper {
	
	/**
	 * Null until init; setGpsEnabled and startLocating dereference it, so calling them earlier
	 * throws NullPointerException.
	 */
	private static LocationClient locationClient = null;
	private static BDLocationListener locationListener = null;
    /**
     * Assigned only by LocationForwarder, for a non-null fix outside the isSameLocation tolerance
     * of this one whose type is 61, 161 or 66; null means no fix accepted yet.
     */
    static BDLocation lastLocation = null;
    /**
     * Returned by getLatitude and getLongitude while lastLocation is null.
     */
    public static double defaultLatitude = 34.7568711, defaultLongitude = 113.663221;
    public static String defaultCity = "郑州市";
    public static boolean autoLocate = true;
    /**
     * setCurrentLocation mutates this object in place, but each accepted fix replaces it with a
     * new one, so an older reference stops seeing updates.
     */
    static Location currentLocation = new Location();

    private static Location defaultLocation = new Location();

	/**
	 * Null until init assigns the SDK singleton.
	 */
	public static CloudManager cloudManager;

    /**
     * Prefers the first POI name, mapping a null name to an empty string; with a null or empty POI
     * list it falls back to the address string.
     */
    public static String getLastLocationName() {
        if (lastLocation == null) {
            return "";
        } else {
            List<Poi> list = lastLocation.getPoiList();
            if (list == null || list.size() == 0){
                return lastLocation.getAddrStr();
            } else {
                String address = list.get(0).getName();
                return address == null ? "" : address;
            }
        }
    }

    /**
     * Same choice as getLastLocationName, except a null first POI name is returned as is.
     */
    public static String getLocationName(BDLocation location) {
        if (location == null) {
            return "";
        } else {
            List<Poi> list = location.getPoiList();
            if (list == null || list.size() == 0) {
                return location.getAddrStr();
            } else {
                return list.get(0).getName();
            }
        }
    }

    /**
     * Copies address, coordinates and region fields into a new Location; the address comes from
     * getLocationName, so it may be a POI name. Null input gives null.
     */
    public static Location toLocation(BDLocation location) {
        if (location == null) {
            return null;
        } else {
            Location loc = new Location();
            String address = getLocationName(location);
            loc.setAddress(address);
            loc.setLatitude(location.getLatitude());
            loc.setLongitude(location.getLongitude());
            loc.setCountry(location.getCountry());
            loc.setCountryCode(location.getCountryCode());
            loc.setProvince(location.getProvince());
            loc.setCity(location.getCity());
            loc.setCityCode(location.getCityCode());
            loc.setDistrict(location.getDistrict());
            loc.setStreet(location.getStreet());
            loc.setStreetNumber(location.getStreetNumber());
            return loc;
        }
    }

	public static String describePoi(PoiInfo settledPoiInfo) {
        String describe = settledPoiInfo.name;
        describe += "@@";
        describe += settledPoiInfo.location.longitude;
        describe += "@@";
        describe += settledPoiInfo.location.latitude;
        describe += "@@";
        describe += settledPoiInfo.address;
        return describe;
    }

    /**
     * Empty string for a null result, otherwise the city of its address detail.
     */
    public static String getCityFromResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        if (reverseGeoCodeResult == null) {
            return "";
        } else {
            ReverseGeoCodeResult.AddressComponent addressDetail = reverseGeoCodeResult.getAddressDetail();
            return addressDetail.city;
        }
    }

    /**
     * SDKInitializer runs before any other SDK object is created; the caller's address and
     * coordinates seed currentLocation last.
     */
    public static void init(Application application, String address, double latitude, double longitude) {
        SDKInitializer.initialize(application);

        locationClient = new LocationClient(application.getApplicationContext());
        locationListener = new LocationForwarder(application);
        locationClient.registerLocationListener(locationListener);	// register listener

        configureOption(locationClient.getLocOption());

        cloudManager = CloudManager.getInstance();
        setCurrentLocation(address, latitude, longitude);
    }

    /**
     * When the client returns no option, a new one is created and installed before the settings
     * below are applied; otherwise the returned option is edited without a further setLocOption
     * call.
     */
    private static void configureOption(LocationClientOption option) {
        if (option == null) {
            option = new LocationClientOption();
            locationClient.setLocOption(option);
        }
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);	// Hight_Accuracy, Device_Sensors, Battery_Saving
        option.setCoorType("bd09ll");		                                        // use Baidu coordinates
        option.setScanSpan(0);
        option.setIsNeedAddress(true);										        // need address
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);								        // need to describe location
        option.setIsNeedLocationPoiList(true);								        // need poi list
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);								        // collect cache information of crash
        option.setEnableSimulateGps(false);
    }

    /**
     * Each call makes its own GeoCoder, so calls never share one; ReverseGeoCodeListener forwards
     * the asynchronous result to callback and destroys that GeoCoder.
     */
    public static void reverseGeocode(LatLng location, ReverseGeoCodeCallback callback) {
        GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new ReverseGeoCodeListener(callback, geoCoder));

        ReverseGeoCodeOption option = new ReverseGeoCodeOption();
        option.location(location);
        geoCoder.reverseGeoCode(option);
    }

    /**
     * Only these three fields of the current object change; the others keep their earlier values.
     */
    public static void setCurrentLocation(String address, double latitude, double longitude) {
        currentLocation.setAddress(address);
        currentLocation.setLatitude(latitude);
        currentLocation.setLongitude(longitude);
    }

    /**
     * Reads the client's option, sets the GPS flag and writes the option back; requires init.
     */
    public static void setGpsEnabled(boolean enabled) {
        LocationClientOption option = locationClient.getLocOption();
        if (enabled) {
            option.setOpenGps(true);									        // use gps
        } else {
            option.setOpenGps(false);
        }
        locationClient.setLocOption(option);
    }

    /**
     * Starts the client once; further calls while it runs do nothing.
     */
    public static void startLocating() {
        if (!locationClient.isStarted()) locationClient.start();
    }

    /**
     * True when both fixes are non-null and each coordinate differs by at most 0.00005; exact
     * equality is already covered by that tolerance. Latitudes 34.75687 and 34.75690 differ by
     * 0.00003, so with equal longitudes they count as the same, while a longitude gap of 0.0001
     * makes them differ.
     */
    static boolean isSameLocation(BDLocation oldLocation, BDLocation location) {
        if (oldLocation != null && location != null
                && ((oldLocation.getLatitude() == location.getLatitude() && oldLocation.getLongitude() == location.getLongitude())
                || (Math.abs(oldLocation.getLatitude() - location.getLatitude()) <= 0.00005 && Math.abs(oldLocation.getLongitude() - location.getLongitude()) <= 0.00005))) {
            return true;
        }
        return false;
    }

    public static BDLocation getLastLocation() {
        return lastLocation;
    }

    /**
     * Falls back to the defaults until a fix is accepted.
     */
    public static double getLongitude() {
        return lastLocation == null ? defaultLongitude : lastLocation.getLongitude();
    }

    public static double getLatitude() {
        return lastLocation == null ? defaultLatitude : lastLocation.getLatitude();
    }

    /**
     * Empty string before any accepted fix.
     */
    public static String getCity() {
        return lastLocation == null ? "" : lastLocation.getCity();
    }
}
