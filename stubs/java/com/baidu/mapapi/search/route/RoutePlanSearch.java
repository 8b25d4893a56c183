// Stand-in for the Baidu map SDK's route search (plain stand-in): no road network; a route is the
// straight line from start to end in two steps, each told with its compass direction and its
// great-circle length. Results arrive on the main thread.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Unlike the Baidu SDK, which asks its online route service, this stub plans locally: the four
 * modes differ only in the verb of the instruction text, and a missing end or ends under one metre
 * apart give RESULT_NOT_FOUND with an empty route list.
 */
public class RoutePlanSearch {

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private OnGetRoutePlanResultListener listener;

	private RoutePlanSearch() {
	}

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	public boolean drivingSearch(DrivingRoutePlanOption option) {
		final SearchResult.ERRORNO error = check(option.from, option.to);
		final List<RouteLine> lines = plan(option.from, option.to, "驾车行驶");
		mainHandler.post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onGetDrivingRouteResult(new DrivingRouteResult(error, lines));
				}
			}
		});
		return true;
	}

	public boolean transitSearch(TransitRoutePlanOption option) {
		final SearchResult.ERRORNO error = check(option.from, option.to);
		final List<RouteLine> lines = plan(option.from, option.to, "乘公交");
		mainHandler.post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onGetTransitRouteResult(new TransitRouteResult(error, lines));
				}
			}
		});
		return true;
	}

	public boolean walkingSearch(WalkingRoutePlanOption option) {
		final SearchResult.ERRORNO error = check(option.from, option.to);
		final List<RouteLine> lines = plan(option.from, option.to, "步行");
		mainHandler.post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onGetWalkingRouteResult(new WalkingRouteResult(error, lines));
				}
			}
		});
		return true;
	}

	public boolean bikingSearch(BikingRoutePlanOption option) {
		final SearchResult.ERRORNO error = check(option.from, option.to);
		final List<RouteLine> lines = plan(option.from, option.to, "骑行");
		mainHandler.post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onGetBikingRouteResult(new BikingRouteResult(error, lines));
				}
			}
		});
		return true;
	}

	/** No more results are delivered. */
	public void destroy() {
		listener = null;
	}

	private static SearchResult.ERRORNO check(PlanNode from, PlanNode to) {
		if (from == null || to == null || from.getLocation() == null || to.getLocation() == null
				|| distance(from.getLocation(), to.getLocation()) < 1) {
			return SearchResult.ERRORNO.RESULT_NOT_FOUND;
		}
		return SearchResult.ERRORNO.NO_ERROR;
	}

	/**
	 * Two steps: start to the midpoint, midpoint to the end.
	 */
	private static List<RouteLine> plan(PlanNode from, PlanNode to, String verb) {
		if (check(from, to) != SearchResult.ERRORNO.NO_ERROR) {
			return Collections.emptyList();
		}
		LatLng st = from.getLocation();
		LatLng en = to.getLocation();
		LatLng mid = new LatLng((st.latitude + en.latitude) / 2, (st.longitude + en.longitude) / 2);
		List<RouteStep> steps = new ArrayList<RouteStep>();
		int d1 = (int) Math.round(distance(st, mid));
		int d2 = (int) Math.round(distance(mid, en));
		steps.add(new RouteStep(new RouteNode(st), mid, "从起点出发，向" + bearing(st, mid) + verb + d1 + "米"));
		steps.add(new RouteStep(new RouteNode(mid), en, "继续向" + bearing(mid, en) + verb + d2 + "米，到达终点"));
		List<RouteLine> lines = new ArrayList<RouteLine>();
		lines.add(new RouteLine(steps));
		return lines;
	}

	/** Great-circle distance in metres. */
	private static double distance(LatLng a, LatLng b) {
		double r = 6371000;
		double lat1 = Math.toRadians(a.latitude);
		double lat2 = Math.toRadians(b.latitude);
		double dLat = lat2 - lat1;
		double dLng = Math.toRadians(b.longitude - a.longitude);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * r * Math.asin(Math.sqrt(h));
	}

	private static String bearing(LatLng a, LatLng b) {
		double y = Math.sin(Math.toRadians(b.longitude - a.longitude)) * Math.cos(Math.toRadians(b.latitude));
		double x = Math.cos(Math.toRadians(a.latitude)) * Math.sin(Math.toRadians(b.latitude))
				- Math.sin(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude))
				* Math.cos(Math.toRadians(b.longitude - a.longitude));
		double deg = (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
		String[] names = { "北", "东北", "东", "东南", "南", "西南", "西", "西北" };
		return names[(int) Math.round(deg / 45) % 8];
	}
}
