/*
 * Reports whether Wi-Fi or mobile data is connected or connecting.
 */
package com.garrilin.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;

public class NetworkUtil {
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE); // 获取网络服务
		NetworkInfo mobileInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE); // 没有手机网络的设备为null
		// A device without a given radio yields null info, mapped here to a null state that
		// matches no case.
		State mobileState = mobileInfo == null ? null : mobileInfo.getState(); // 获取手机网络连接状态
		NetworkInfo wifiInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI); // 没有wifi的设备为null
		State wifiState = wifiInfo == null ? null : wifiInfo.getState(); // 获取wifi连接状态
		// Wi-Fi that is connected or connecting returns true at once; otherwise mobile decides.
		// For example, Wi-Fi DISCONNECTED with mobile CONNECTING gives true, and both null gives
		// false.
		if (wifiState != State.CONNECTED && wifiState != State.CONNECTING) {
			if (mobileState == State.CONNECTED
					|| mobileState == State.CONNECTING) {
				// 手机网络连接成功
				return true;
			}
		} else {
			// 无线网络连接成功
			return true;
		}
		return false;
	}
	
	
}
