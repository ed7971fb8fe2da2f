// Not an SDK class: the stand-in searches' own geography, computed from their input and the known city.
// - describe: the address text of a point, "<city>(<lat>,<lng>)" with six decimals.
// - locate: the point of a place named in a city: the coordinates written in the name (so the text
//   describe gives, and a fix's coordinate address, find their point again); otherwise a stable point
//   made from the text, within 0.05 degrees of its city's point: for the known city (or no city) the
//   point where it was learnt, for any other city one made from its name (latitude 22..42, longitude
//   102..122). A blank name has no point (null).
// - knownCity: the city of the last fix LocationClient reported with one (learnCity); reverse
//   geocoding answers with it ("" while none).
// - distance: haversine metres; deliver: runs a search answer on the main thread.
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Places {
	public static String knownCity = "";
	public static LatLng knownCityPoint;

	private static final Pattern COORDINATES = Pattern.compile("(-?\\d{1,2}\\.\\d+)\\s*,\\s*(-?\\d{1,3}\\.\\d+)");

	private Places() {
	}

	public static void learnCity(String city, LatLng point) {
		knownCity = city;
		knownCityPoint = point;
	}

	public static String describe(String city, LatLng point) {
		return (city == null ? "" : city) + String.format(Locale.US, "(%.6f,%.6f)", point.latitude, point.longitude);
	}

	public static LatLng locate(String city, String name) {
		if (name == null || name.trim().length() == 0) return null;
		Matcher m = COORDINATES.matcher(name);
		if (m.find()) return new LatLng(Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2)));
		LatLng base = knownCityPoint;
		if (base == null || (city != null && city.length() > 0 && !city.equals(knownCity))) {
			int c = (city == null ? "" : city).hashCode() & 0x7fffffff;
			base = new LatLng(22 + (c % 2001) / 100.0, 102 + (c / 2001 % 2001) / 100.0);
		}
		int n = name.hashCode() & 0x7fffffff;
		return new LatLng(base.latitude + (n % 1001 - 500) / 10000.0, base.longitude + (n / 1001 % 1001 - 500) / 10000.0);
	}

	public static double distance(LatLng a, LatLng b) {
		double dLat = Math.toRadians(b.latitude - a.latitude);
		double dLng = Math.toRadians(b.longitude - a.longitude);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
				* Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}

	public static void deliver(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}
}
