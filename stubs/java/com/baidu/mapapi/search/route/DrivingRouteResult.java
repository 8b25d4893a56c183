// Stand-in for the Baidu map SDK's route search (plain stand-in): the driving routes found (here at most one).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class DrivingRouteResult extends SearchResult {

	private final List<RouteLine> routeLines;

	DrivingRouteResult(ERRORNO error, List<RouteLine> routeLines) {
		this.error = error;
		this.routeLines = routeLines;
	}

	public List<RouteLine> getRouteLines() {
		return routeLines;
	}
}
