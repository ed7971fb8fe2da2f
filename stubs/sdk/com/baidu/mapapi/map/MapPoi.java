// Stand-in for the Baidu map SDK: a place label on the base map, passed to onMapPoiClick. The
// stand-in map has no base map, so none is ever made.
package com.baidu.mapapi.map;

public final class MapPoi {
	/**
	 * No getters here; the Baidu SDK's MapPoi has getName and getPosition.
	 */
	private MapPoi() {
	}
}
