// Stand-in for the Baidu map SDK: a change of the map status, made by MapStatusUpdateFactory.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
	private final LatLng target;
	private final LatLngBounds bounds;

	MapStatusUpdate(LatLng target, LatLngBounds bounds) {
		this.target = target;
		this.bounds = bounds;
	}

	/**
	 * A new centre keeps the zoom. Bounds centre the map on the box, at the largest zoom (3 to 21) at
	 * which a 360-degree world of 2^zoom tiles fits the box's larger side in one tile.
	 */
	MapStatus applyTo(MapStatus status) {
		if (bounds == null) return new MapStatus(target, status.zoom);
		double span = Math.max(bounds.northeast.latitude - bounds.southwest.latitude,
				bounds.northeast.longitude - bounds.southwest.longitude);
		// The Baidu SDK fits the box to the view's pixel size; this stub ignores the view.
		double zoom = Math.max(3, Math.min(21, Math.floor(Math.log(360 / span) / Math.log(2))));
		return new MapStatus(bounds.getCenter(), (float) zoom);
	}
}
