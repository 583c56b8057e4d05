package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's client options (the SDK is not served by any registry).
 */
public class LocationClientOption {
	public enum LocationMode {
		Battery_Saving
	}

	boolean openGps;
	int scanSpan;
	String coorType;
	String addrType;
	boolean needAddress;
	LocationMode locationMode;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	/** Milliseconds between fixes; below 1000 the client reports one fix only. */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	/**
	 * This stub's LocationClient never reads coorType, so its fixes are not converted, unlike the
	 * SDK's.
	 */
	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	/** "detail" asks for the address (the city) with each fix. */
	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	public void setLocationMode(LocationMode locationMode) {
		this.locationMode = locationMode;
	}
}
