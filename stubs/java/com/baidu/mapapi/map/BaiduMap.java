// Stand-in for the Baidu map SDK's map view (plain stand-in): the overlays and the info window
// of one MapView, which redraws on every change.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

	private final MapView mapView;
	final List<OverlayOptions> overlays = new ArrayList<OverlayOptions>();
	InfoWindow infoWindow;

	BaiduMap(MapView mapView) {
		this.mapView = mapView;
	}

	public void addOverlay(OverlayOptions options) {
		overlays.add(options);
		mapView.refresh();
	}

	public void showInfoWindow(InfoWindow window) {
		infoWindow = window;
		mapView.refresh();
	}

	/** Removes every overlay and the info window. */
	public void clear() {
		overlays.clear();
		infoWindow = null;
		mapView.refresh();
	}
}
