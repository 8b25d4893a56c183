// Stand-in for the Baidu map SDK's map view (plain stand-in): a line through points, drawn by MapView.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class PolylineOptions extends OverlayOptions {

	List<LatLng> points;
	int color = 0xCC1E6FD9;
	int width = 8;

	public PolylineOptions points(List<LatLng> points) {
		this.points = points;
		return this;
	}
}
