/*
 * Logs the map engine's network and permission error codes under the tag map at warning level, and
 * does nothing else with them.
 */
package com.garrilin.carservice;

import android.util.Log;

import com.baidu.mapapi.MKGeneralListener;

/**
 * 地图引擎的网络和授权事件
 */
public class MapEventListener implements MKGeneralListener {

	@Override
	public void onGetNetworkState(int error) {
		Log.w("map", "网络错误：" + error);
	}

	@Override
	public void onGetPermissionState(int error) {
		Log.w("map", "授权错误：" + error);
	}
}
