package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's location fix.
 */
public class BDLocation {
	double latitude;
	double longitude;

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
