package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the Baidu map SDK's map controller: keeps the centre and zoom of its MapView
 * (moves are immediate, there is no renderer to animate).
 */
public class MapController {
	final MapView mapView;
	GeoPoint center;
	float zoom;
	boolean clickEnabled;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setZoom(float zoom) {
		this.zoom = zoom;
		mapView.invalidate();
	}

	public void enableClick(boolean enabled) {
		clickEnabled = enabled;
	}

	public void setCenter(GeoPoint point) {
		center = point;
		mapView.invalidate();
	}

	public void animateTo(GeoPoint point) {
		setCenter(point);
	}
}
