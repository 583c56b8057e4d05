package com.baidu.navisdk;

/**
 * Stand-in for the Baidu navigation SDK's route point: longitude, latitude, a name and the
 * coordinate system they are given in.
 */
public class BNaviPoint {
	public enum CoordinateType {
		BD09_MC
	}

	final double longitude;
	final double latitude;
	final String name;
	final CoordinateType coordinateType;

	public BNaviPoint(double longitude, double latitude, String name, CoordinateType coordinateType) {
		this.longitude = longitude;
		this.latitude = latitude;
		this.name = name;
		this.coordinateType = coordinateType;
	}
}
