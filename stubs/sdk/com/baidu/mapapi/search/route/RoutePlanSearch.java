// Stand-in for the Baidu map SDK's route planning: a search answers one route of one straight step
// from the start node to the end node (points from search.core.Places.locate), its distance the
// haversine metres between them and its duration that distance at 10 m/s driving, 6 m/s by transit,
// 1.2 m/s walking. An end without a point gives RESULT_NOT_FOUND. Answers come on the main thread;
// after destroy() none is delivered.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class RoutePlanSearch {
	private OnGetRoutePlanResultListener listener;

	private RoutePlanSearch() {
	}

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	/**
	 * Returns void here, as do transitSearch and walkingSearch, while in the Baidu SDK each of
	 * these returns a boolean saying whether the request could be sent.
	 */
	public void drivingSearch(DrivingRoutePlanOption option) {
		final DrivingRouteResult result = new DrivingRouteResult();
		RouteNode start = node(option.from, null), end = node(option.to, null);
		if (start == null || end == null) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		} else {
			int distance = distance(start, end);
			List<DrivingRouteLine.DrivingStep> steps = new ArrayList<DrivingRouteLine.DrivingStep>();
			steps.add(new DrivingRouteLine.DrivingStep(start, end, "驾车" + distance + "米，到达" + end.getTitle(),
					distance, (int) Math.round(distance / 10.0)));
			result.routeLines.add(new DrivingRouteLine(start, end, steps));
		}
		Places.deliver(new Runnable() {
			@Override
			public void run() {
				if (listener != null) listener.onGetDrivingRouteResult(result);
			}
		});
	}

	public void transitSearch(TransitRoutePlanOption option) {
		final TransitRouteResult result = new TransitRouteResult();
		RouteNode start = node(option.from, option.city), end = node(option.to, option.city);
		if (start == null || end == null) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		} else {
			int distance = distance(start, end);
			List<TransitRouteLine.TransitStep> steps = new ArrayList<TransitRouteLine.TransitStep>();
			steps.add(new TransitRouteLine.TransitStep(start, end, "乘车" + distance + "米，到达" + end.getTitle(),
					distance, (int) Math.round(distance / 6.0)));
			result.routeLines.add(new TransitRouteLine(start, end, steps));
		}
		Places.deliver(new Runnable() {
			@Override
			public void run() {
				if (listener != null) listener.onGetTransitRouteResult(result);
			}
		});
	}

	public void walkingSearch(WalkingRoutePlanOption option) {
		final WalkingRouteResult result = new WalkingRouteResult();
		RouteNode start = node(option.from, null), end = node(option.to, null);
		if (start == null || end == null) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		} else {
			int distance = distance(start, end);
			List<WalkingRouteLine.WalkingStep> steps = new ArrayList<WalkingRouteLine.WalkingStep>();
			steps.add(new WalkingRouteLine.WalkingStep(start, end, "步行" + distance + "米，到达" + end.getTitle(),
					distance, (int) Math.round(distance / 1.2)));
			result.routeLines.add(new WalkingRouteLine(start, end, steps));
		}
		Places.deliver(new Runnable() {
			@Override
			public void run() {
				if (listener != null) listener.onGetWalkingRouteResult(result);
			}
		});
	}

	public void destroy() {
		listener = null;
	}

	/** The node's point, in its own city, or in defaultCity when it names none; null when it has none. */
	private static RouteNode node(PlanNode plan, String defaultCity) {
		String city = plan.city == null || plan.city.length() == 0 ? defaultCity : plan.city;
		LatLng point = Places.locate(city, plan.name);
		return point == null ? null : new RouteNode(plan.name, point);
	}

	private static int distance(RouteNode start, RouteNode end) {
		return (int) Math.round(Places.distance(start.getLocation(), end.getLocation()));
	}
}
