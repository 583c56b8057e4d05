package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's offline map listener: type is the event (0 an update, 6 a new
 * offline package), state its detail.
 */
public interface MKOfflineMapListener {
	void onGetOfflineMapState(int type, int state);
}
