// Stand-in for the Baidu map SDK's route search (plain stand-in): one step of a route, from its
// entrance to its exit point, with an instruction.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class RouteStep {

	private final RouteNode entrance;
	private final LatLng exit;
	private final String instructions;

	public RouteStep(RouteNode entrance, LatLng exit, String instructions) {
		this.entrance = entrance;
		this.exit = exit;
		this.instructions = instructions;
	}

	public RouteNode getEntrance() {
		return entrance;
	}

	public String getInstructions() {
		return instructions;
	}

	/** The points the step passes, entrance first. */
	public List<LatLng> getWayPoints() {
		List<LatLng> points = new ArrayList<LatLng>();
		points.add(entrance.getLocation());
		points.add(exit);
		return points;
	}
}
