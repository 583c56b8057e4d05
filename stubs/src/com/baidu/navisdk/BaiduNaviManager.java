package com.baidu.navisdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.navisdk.util.verify.BNKeyVerifyListener;

/**
 * Stand-in for the Baidu navigation SDK's entry point. The navigation engine is a host program
 * that is not here: initEngine reports the engine ready, and launchNavigator hands the route over
 * to the app (onJumpToNavigator with the route in a bundle, keys below) as the SDK does once it
 * has planned a route. The API key is checked by Baidu's servers, which this stand-in does not
 * reach, so key verification always reports failure; it verifies no key. Callbacks come on the
 * main thread.
 */
public class BaiduNaviManager {
	/** Told when navigation can start (the app opens its navigator screen) or needs offline data. */
	public interface OnStartNavigationListener {
		void onJumpToNavigator(Bundle configParams);

		void onJumpToDownloader();
	}

	public static final int KEY_NOT_VERIFIED = -1;

	/** Bundle keys of the route handed to onJumpToNavigator. */
	public static final String START_LATITUDE = "start_latitude";
	public static final String START_LONGITUDE = "start_longitude";
	public static final String START_NAME = "start_name";
	public static final String END_LATITUDE = "end_latitude";
	public static final String END_LONGITUDE = "end_longitude";
	public static final String END_NAME = "end_name";
	public static final String PREFERENCE = "preference";
	public static final String REAL_NAVIGATION = "real_navigation";
	public static final String STRATEGY = "strategy";

	static final BaiduNaviManager INSTANCE = new BaiduNaviManager();

	final Handler handler = new Handler(Looper.getMainLooper());

	public static BaiduNaviManager getInstance() {
		return INSTANCE;
	}

	/**
	 * activity and sdcardPath go unused in this stub; the SDK keeps its navigation data under
	 * sdcardPath.
	 */
	public void initEngine(Activity activity, String sdcardPath,
			final BNaviEngineManager.NaviEngineInitListener initListener, final String apiKey,
			final BNKeyVerifyListener keyListener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				initListener.engineInitStart();
				initListener.engineInitSuccess();
				keyListener.onVerifyFailed(KEY_NOT_VERIFIED, TextUtils.isEmpty(apiKey) ? "no API key"
						: "the key cannot be verified here (no Baidu key server)");
			}
		});
	}

	public void launchNavigator(Activity activity, BNaviPoint start, BNaviPoint end, int preference,
			boolean realNavigation, int strategy, OnStartNavigationListener listener) {
		launchNavigator(activity, start.latitude, start.longitude, start.name, end.latitude, end.longitude,
				end.name, preference, realNavigation, strategy, listener);
	}

	public void launchNavigator(Activity activity, double startLatitude, double startLongitude, String startName,
			double endLatitude, double endLongitude, String endName, int preference, boolean realNavigation,
			int strategy, final OnStartNavigationListener listener) {
		final Bundle route = new Bundle();
		route.putDouble(START_LATITUDE, startLatitude);
		route.putDouble(START_LONGITUDE, startLongitude);
		route.putString(START_NAME, startName);
		route.putDouble(END_LATITUDE, endLatitude);
		route.putDouble(END_LONGITUDE, endLongitude);
		route.putString(END_NAME, endName);
		route.putInt(PREFERENCE, preference);
		route.putBoolean(REAL_NAVIGATION, realNavigation);
		route.putInt(STRATEGY, strategy);
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onJumpToNavigator(route);
			}
		});
	}

	/** Closes the "planning route" dialog; this stand-in plans at once and shows none. */
	public void dismissWaitProgressDialog() {
	}
}
