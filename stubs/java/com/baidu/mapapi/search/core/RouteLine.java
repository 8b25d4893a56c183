// Stand-in for the Baidu map SDK's route search (plain stand-in): one route, its steps in order.
package com.baidu.mapapi.search.core;

import java.util.List;

public class RouteLine {

	private final List<RouteStep> steps;

	public RouteLine(List<RouteStep> steps) {
		this.steps = steps;
	}

	public List<RouteStep> getAllStep() {
		return steps;
	}
}
