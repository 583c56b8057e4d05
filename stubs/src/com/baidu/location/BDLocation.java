package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's location fix (the SDK is not served by any registry).
 */
public class BDLocation {
	double latitude;
	double longitude;
	String city;
	float radius;
	float direction;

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

	/** The city, e.g. "北京市"; null unless the client's options asked for an address. */
	public String getCity() {
		return city;
	}

	/** Accuracy radius in metres. */
	public float getRadius() {
		return radius;
	}

	/** Heading in degrees (the SDK spells it so). */
	public float getDerect() {
		// Always 0 in this stub, since nothing sets direction; the SDK fills in the heading from
		// the fix.
		return direction;
	}
}
