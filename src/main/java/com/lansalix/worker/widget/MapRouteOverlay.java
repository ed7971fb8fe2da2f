/*
 * Draws one search-result route on a Baidu map. A subclass stores the route; addToMap flattens
 * every step's way points into one translucent blue polyline plus optional start and end markers.
 * zoomToRoute fits the view to those same points. The required call order is setRoute, then
 * addToMap, then zoomToRoute.
 */
package com.lansalix.worker.widget;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线图层：把一条路线画到地图上（各步骤的点连成折线，起点、终点图标由子类提供，null 时不画）
 */
public abstract class MapRouteOverlay implements BaiduMap.OnMarkerClickListener {
	final BaiduMap baiduMap;
	/** 子类的 setRoute 设置的路线 */
	RouteLine route;
	/** 已加到地图上的图层 */
	private List<Overlay> overlays = new ArrayList<Overlay>();
	/** 路线经过的点 */
	private List<LatLng> points = new ArrayList<LatLng>();

	public MapRouteOverlay(BaiduMap baiduMap) {
		this.baiduMap = baiduMap;
	}

	/**
	 * 起点图标，null 时不画起点
	 */
	public BitmapDescriptor getStartIcon() {
		return null;
	}

	/**
	 * 终点图标，null 时不画终点
	 */
	public BitmapDescriptor getEndIcon() {
		return null;
	}

	/**
	 * 将路线添加到地图
	 */
	public final void addToMap() {
		// getAllStep returns a raw list, hence the cast. A route that was never set makes this
		// line throw.
		for (Object step : route.getAllStep()) {
			points.addAll(((RouteStep) step).getWayPoints());
		}
		// Alpha 178 out of 255 makes the line about 70% opaque.
		overlays.add(baiduMap.addOverlay(new PolylineOptions().points(points)
				.color(Color.argb(178, 0, 78, 255)).width(10)));
		BitmapDescriptor startIcon = getStartIcon();
		if (startIcon != null) {
			overlays.add(baiduMap.addOverlay(new MarkerOptions()
					.position(route.getStarting().getLocation()).icon(startIcon)));
		}
		BitmapDescriptor endIcon = getEndIcon();
		if (endIcon != null) {
			overlays.add(baiduMap.addOverlay(new MarkerOptions()
					.position(route.getTerminal().getLocation()).icon(endIcon)));
		}
	}

	/**
	 * 缩放地图，使整条路线在视野内
	 */
	public final void zoomToRoute() {
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		for (LatLng point : points) {
			builder.include(point);
		}
		// The bounds come only from points, which addToMap fills, so zooming before addToMap has
		// nothing to include.
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
	}

	/**
	 * 点击的是本路线的起终点图标时返回 true（已处理）
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		// Only markers arrive here, so only the start and end icons can match, not the polyline.
		// This class never registers itself; the caller must set it as the map's marker click
		// listener.
		return overlays.contains(marker);
	}
}
