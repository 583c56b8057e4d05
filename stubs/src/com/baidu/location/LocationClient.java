package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Baidu location SDK's client (the SDK and the device's positioning are not here).
 * Once started it reports a fix to its listeners on the main thread, and again every scan span
 * while it runs. The fix is read each time from system properties, with a plain default:
 * baidu.location.latitude (39.915), baidu.location.longitude (116.404), baidu.location.city
 * ("北京市") and baidu.location.radius (30 metres).
 */
public class LocationClient {
	final Handler handler = new Handler(Looper.getMainLooper());
	final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	LocationClientOption option = new LocationClientOption();
	boolean started;

	final Runnable report = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			BDLocation location = currentFix();
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(location);
			}
			if (started && option.scanSpan >= 1000) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public boolean isStarted() {
		return started;
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (started) {
			return;
		}
		started = true;
		handler.post(report);
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(report);
	}

	/**
	 * The fix ignores coorType, openGps and locationMode and has no heading, while the SDK gives
	 * the fix in the coordinate type that was asked for.
	 */
	BDLocation currentFix() {
		BDLocation location = new BDLocation();
		location.latitude = Double.parseDouble(System.getProperty("baidu.location.latitude", "39.915"));
		location.longitude = Double.parseDouble(System.getProperty("baidu.location.longitude", "116.404"));
		location.radius = Float.parseFloat(System.getProperty("baidu.location.radius", "30"));
		if (option.needAddress || "detail".equals(option.addrType)) {
			location.city = System.getProperty("baidu.location.city", "北京市");
		}
		return location;
	}
}
