/*
 * Handles location fixes for MainActivity. Each non-null fix is stored on the activity and in the
 * shared ApplicationTool and saved to preferences, and then the activity's handler is told to stop
 * locating. Null fixes are ignored.
 */
package com.garrilin.czbbb.activity.frags;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.carservice.PrefsStore;

class MainLocationListener implements BDLocationListener {

	final MainActivity mainActivity;

	MainLocationListener(final MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}
	
	@Override
	public void onReceiveLocation(BDLocation location) {
		if (null != location) {
			mainActivity.latitude = location.getLatitude();
			mainActivity.longitude = location.getLongitude();
			try {
				String city = location.getCity();
				city = city.substring(0, city.length() - 1);
			} catch (Exception e) {
			}
			((ApplicationTool) mainActivity.getApplication()).bdLocation = location;
			ApplicationTool.getInstance().mapPoint = new GeoPoint(
					(int) (mainActivity.latitude * 1e6), (int) (mainActivity.longitude * 1e6));
			ApplicationTool.getInstance().latitude = location.getLatitude();
			ApplicationTool.getInstance().longitude = location.getLongitude();
			
			// Coordinates are written as decimal strings, e.g. 31.2304 becomes "31.2304"; readers
			// must parse them back to doubles.
			PrefsStore prefsStore = new PrefsStore(mainActivity.getApplicationContext());
			prefsStore.putString("keyLat", "" + ApplicationTool.getInstance().latitude);
			prefsStore.putString("keyLng", "" + ApplicationTool.getInstance().longitude);
			
			// This is sent last, after every value is stored, so whatever the stop message
			// triggers sees the new fix.
			mainActivity.handler.sendEmptyMessage(mainActivity.msgStopLocation);
		}

	}

	@Override
	public void onReceivePoi(BDLocation location) {
		
	}

}
