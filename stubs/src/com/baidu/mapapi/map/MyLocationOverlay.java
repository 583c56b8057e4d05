package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the Baidu map SDK's "my location" overlay: a marker at the given location data.
 */
public class MyLocationOverlay extends Overlay {
	public enum LocationMode {
		NORMAL
	}

	final MapView mapView;
	Drawable marker;
	LocationMode locationMode = LocationMode.NORMAL;
	LocationData data;

	public MyLocationOverlay(MapView mapView) {
		this.mapView = mapView;
	}

	public void setMarker(Drawable marker) {
		this.marker = marker;
	}

	public void setLocationMode(LocationMode locationMode) {
		this.locationMode = locationMode;
	}

	public void setData(LocationData data) {
		this.data = data;
		mapView.invalidate();
	}
}
