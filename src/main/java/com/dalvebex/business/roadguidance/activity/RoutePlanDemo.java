/*
 * Collects a start point and an end point from AddressChoice results, runs a Baidu route search
 * for the chosen mode and draws the first returned route as one polyline. All four search
 * callbacks go to showRoute, which stores the route and resets nodeIndex; pre and next then move
 * through the route's steps and show each step's instruction in an info window. Picking a new
 * point, clearing, or starting a new search calls clearRoute, which drops the stored route and
 * empties the map.
 */
package com.dalvebex.business.roadguidance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRoutePlanOption;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.dalvebex.business.R;
import com.dalvebex.sdk.activity.ListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @explain 路况导航: start and end are picked with AddressChoice, a route is planned by car, bus,
 * on foot or by bike and drawn on the map, and pre/next step through its nodes.
 */
public class RoutePlanDemo extends ListActivity implements OnGetRoutePlanResultListener {

	/**
	 * Request codes that tell onActivityResult which endpoint the picked place belongs to.
	 */
	private static final int REQUEST_START = 1;
	private static final int REQUEST_END = 2;

	private LinearLayout linear_routeS;
	private TextView routeS;
	private LinearLayout linear_routeE;
	private TextView routeE;
	private LinearLayout linear_clear;
	private Button drive;
	private Button transit;
	private Button walk;
	private Button bike;
	private Button pre;
	private Button next;
	private MapView mMapView;
	private BaiduMap mBaidumap;
	private RoutePlanSearch mSearch;
	/**
	 * Built from picked coordinates; both must be set before a search runs, and clearing sets them
	 * back to null.
	 */
	private PlanNode stNode;
	private PlanNode enNode;
	/**
	 * First line of the last successful search; it is null before any result and after clearRoute,
	 * and node browsing does nothing while it is null.
	 */
	private RouteLine route;
	// 当前浏览的节点, -1 before the first
	private int nodeIndex = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// bindData must run before bindListener, because the listeners are attached to the views
		// that bindData looks up.
		setContentView(R.layout.activity_routeplan);
		bindData();
		bindListener();
	}

	/**
	 * Public with a single View parameter, the signature a layout onClick attribute needs; it only
	 * closes the screen.
	 */
	public void back_bt(View view) {// 返回按钮
		finish();
	}

	@Override
	protected void bindData() {
		linear_routeS = (LinearLayout) findViewById(R.id.linear_routeS);
		routeS = (TextView) findViewById(R.id.routeS);
		linear_routeE = (LinearLayout) findViewById(R.id.linear_routeE);
		routeE = (TextView) findViewById(R.id.routeE);
		linear_clear = (LinearLayout) findViewById(R.id.linear_clear);
		drive = (Button) findViewById(R.id.drive);
		transit = (Button) findViewById(R.id.transit);
		walk = (Button) findViewById(R.id.walk);
		bike = (Button) findViewById(R.id.bike);
		pre = (Button) findViewById(R.id.pre);
		next = (Button) findViewById(R.id.next);
		mMapView = (MapView) findViewById(R.id.map);
		mBaidumap = mMapView.getMap();
		// One search object serves all four modes and reports to this activity; onDestroy releases
		// it.
		mSearch = RoutePlanSearch.newInstance();
		mSearch.setOnGetRoutePlanResultListener(this);
	}

	@Override
	protected void bindListener() {
		linear_routeS.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(RoutePlanDemo.this, AddressChoice.class), REQUEST_START);
			}
		});
		linear_routeE.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(RoutePlanDemo.this, AddressChoice.class), REQUEST_END);
			}
		});
		linear_clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				stNode = null;
				enNode = null;
				routeS.setText("");
				routeE.setText("");
				clearRoute();
			}
		});
		View.OnClickListener searchListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				searchButtonProcess(v);
			}
		};
		drive.setOnClickListener(searchListener);
		transit.setOnClickListener(searchListener);
		walk.setOnClickListener(searchListener);
		bike.setOnClickListener(searchListener);
		View.OnClickListener nodeListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				nodeClick(v);
			}
		};
		pre.setOnClickListener(nodeListener);
		next.setOnClickListener(nodeListener);
	}

	/**
	 * AddressChoice answers with code 1112: the place name in address1, latitude in sito1 and
	 * longitude in sito2.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other result codes leave the endpoints unchanged. The coordinates arrive as strings, and
		// Double.parseDouble throws if either extra is missing or not a number.
		if (resultCode == 1112 && data != null) {
			LatLng location = new LatLng(Double.parseDouble(data.getStringExtra("sito1")),
					Double.parseDouble(data.getStringExtra("sito2")));
			if (requestCode == REQUEST_START) {
				routeS.setText(data.getStringExtra("address1"));
				stNode = PlanNode.withLocation(location);
			} else if (requestCode == REQUEST_END) {
				routeE.setText(data.getStringExtra("address1"));
				enNode = PlanNode.withLocation(location);
			}
			// Any drawn route belongs to the old endpoints, so it is removed.
			clearRoute();
		}
	}

	/**
	 * 发起路线规划搜索
	 */
	private void searchButtonProcess(View v) {
		if (stNode == null || enNode == null) {
			Toast.makeText(mContext, "请先选择起点和终点", Toast.LENGTH_SHORT).show();
			return;
		}
		// The previous route is cleared first, so there is nothing to browse until the callback
		// arrives.
		clearRoute();
		switch (v.getId()) {
		case R.id.drive:
			mSearch.drivingSearch(new DrivingRoutePlanOption().from(stNode).to(enNode));
			break;
		case R.id.transit:
			mSearch.transitSearch(new TransitRoutePlanOption().from(stNode).to(enNode));
			break;
		case R.id.walk:
			mSearch.walkingSearch(new WalkingRoutePlanOption().from(stNode).to(enNode));
			break;
		case R.id.bike:
			mSearch.bikingSearch(new BikingRoutePlanOption().from(stNode).to(enNode));
			break;
		default:
			break;
		}
	}

	/**
	 * 节点浏览: shows the instruction of the previous or next step above its starting point.
	 */
	private void nodeClick(View v) {
		if (route == null || route.getAllStep() == null) {
			return;
		}
		if (v.getId() == R.id.next) {
			// next stops at the last step; starting from -1, the first press shows step 0.
			if (nodeIndex < route.getAllStep().size() - 1) {
				nodeIndex++;
			} else {
				return;
			}
		} else if (v.getId() == R.id.pre) {
			// pre stops at step 0, so it does nothing until next has been pressed at least twice.
			if (nodeIndex > 0) {
				nodeIndex--;
			} else {
				return;
			}
		}
		RouteStep step = route.getAllStep().get(nodeIndex);
		TextView popupText = new TextView(this);
		popupText.setBackgroundColor(0xEEFFFFFF);
		popupText.setTextColor(0xFF333333);
		popupText.setPadding(12, 8, 12, 8);
		popupText.setText(step.getInstructions());
		// The window is anchored at the step's entrance point with a vertical offset of 0.
		mBaidumap.showInfoWindow(new InfoWindow(popupText, step.getEntrance().getLocation(), 0));
	}

	private void clearRoute() {
		route = null;
		nodeIndex = -1;
		mBaidumap.clear();
	}

	private void showRoute(SearchResult result, List<RouteLine> routeLines) {
		// Any error code other than NO_ERROR shows the not-found toast, and the map stays empty
		// because the search cleared it.
		if (result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(mContext, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
			return;
		}
		// Only the first route line is used, even when the search returns several.
		route = routeLines.get(0);
		nodeIndex = -1;
		List<LatLng> points = new ArrayList<LatLng>();
		// The waypoints of all steps are joined in step order to form one continuous line.
		for (RouteStep step : route.getAllStep()) {
			points.addAll(step.getWayPoints());
		}
		mBaidumap.clear();
		mBaidumap.addOverlay(new PolylineOptions().points(points));
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		// Each search callback hands its result to showRoute, so every mode is drawn and browsed
		// the same way.
		showRoute(result, result.getRouteLines());
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
		showRoute(result, result.getRouteLines());
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		showRoute(result, result.getRouteLines());
	}

	@Override
	public void onGetBikingRouteResult(BikingRouteResult result) {
		showRoute(result, result.getRouteLines());
	}

	@Override
	protected void onDestroy() {
		// Releases the search object before the activity is torn down.
		mSearch.destroy();
		super.onDestroy();
	}

	/**
	 * Empty; this screen loads nothing through this hook and gets its data only from the route
	 * search callbacks.
	 */
	@Override
	protected void sendRequest() {
	}

	@Override
	protected void dataHandle(Object data) {
	}
}
