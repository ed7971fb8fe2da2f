// Stand-in for the Baidu map SDK's route planning: one step of a route, from its entrance to its
// exit through its way points, with distance (m), duration (s) and an instruction.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class RouteStep {
	private final RouteNode entrance;
	private final RouteNode exit;
	private final String instructions;
	private final int distance;
	private final int duration;

	protected RouteStep(RouteNode entrance, RouteNode exit, String instructions, int distance, int duration) {
		this.entrance = entrance;
		this.exit = exit;
		this.instructions = instructions;
		this.distance = distance;
		this.duration = duration;
	}

	public RouteNode getEntrance() {
		return entrance;
	}

	public RouteNode getExit() {
		return exit;
	}

	public String getInstructions() {
		return instructions;
	}

	public int getDistance() {
		return distance;
	}

	public int getDuration() {
		return duration;
	}

	/** The step is straight: its entrance and exit. */
	public List<LatLng> getWayPoints() {
		List<LatLng> points = new ArrayList<LatLng>();
		points.add(entrance.getLocation());
		points.add(exit.getLocation());
		return points;
	}
}
