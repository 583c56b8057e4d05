package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's offline map packages. The map renderer and its offline data
 * are not here, so there are no packages: scan imports none and no event is reported.
 */
public class MKOfflineMap {
	public boolean init(MapController controller, MKOfflineMapListener listener) {
		return true;
	}

	/** Imports the offline packages found on the device and returns how many: none here. */
	public int scan() {
		return 0;
	}

	/** Update info of an offline city package; there are none here. */
	public void getUpdateInfo(int cityId) {
	}
}
