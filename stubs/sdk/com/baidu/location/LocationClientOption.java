// Stand-in for the Baidu location SDK: the options a LocationClient runs with.
package com.baidu.location;

public class LocationClientOption {
	public enum LocationMode {
		/**
		 * The Baidu SDK also has Battery_Saving and Device_Sensors.
		 */
		Hight_Accuracy
	}

	LocationMode locationMode = LocationMode.Hight_Accuracy;
	/**
	 * LocationClient reads only scanSpan, isNeedAddress and isNeedLocationPoiList; the other
	 * settings are kept but change nothing.
	 */
	String coorType;
	int scanSpan;
	boolean isNeedAddress;
	boolean locationNotify;
	boolean isNeedLocationDescribe;
	boolean isNeedLocationPoiList;
	boolean ignoreKillProcess = true;
	boolean ignoreCacheException = true;
	boolean enableSimulateGps;
	boolean openGps;

	public void setLocationMode(LocationMode mode) {
		locationMode = mode;
	}

	public void setCoorType(String type) {
		coorType = type;
	}

	/** Milliseconds between fixes; below 1000 the client reports one fix per start. */
	public void setScanSpan(int span) {
		scanSpan = span;
	}

	/** Whether fixes carry the address fields (city, street, addrStr...). */
	public void setIsNeedAddress(boolean need) {
		isNeedAddress = need;
	}

	public void setLocationNotify(boolean notify) {
		locationNotify = notify;
	}

	public void setIsNeedLocationDescribe(boolean need) {
		isNeedLocationDescribe = need;
	}

	/** Whether fixes carry their POI list. */
	public void setIsNeedLocationPoiList(boolean need) {
		isNeedLocationPoiList = need;
	}

	public void setIgnoreKillProcess(boolean ignore) {
		ignoreKillProcess = ignore;
	}

	public void SetIgnoreCacheException(boolean ignore) {
		ignoreCacheException = ignore;
	}

	public void setEnableSimulateGps(boolean enable) {
		enableSimulateGps = enable;
	}

	public void setOpenGps(boolean open) {
		openGps = open;
	}
}
