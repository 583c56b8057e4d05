/*
 * Receives location fixes for the map fragment and copies each one into the fragment's
 * coordinates, into the LocationData that the map overlay draws, and into the app-wide map point.
 */
package com.garrilin.czbbb.activity.frags;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.garrilin.carservice.ApplicationTool;

class FragmentLocationListener implements BDLocationListener {

	final StoreMapFragment fragment;

	FragmentLocationListener(final StoreMapFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onReceiveLocation(BDLocation location) {
		if (null != location) {
			fragment.latitude = location.getLatitude();
			fragment.longitude = location.getLongitude();
			
			fragment.locationData.latitude = location.getLatitude();
			fragment.locationData.longitude = location.getLongitude();
			// The reported radius is widened by 500 before it is shown, e.g. 40 becomes 540.
			fragment.locationData.accuracy = location.getRadius() + 500f;
			fragment.locationData.direction = location.getDerect();
			// Degrees become integer microdegrees, truncated: 31.2304 gives 31230400.
			ApplicationTool.getInstance().mapPoint = new GeoPoint(
					(int) (fragment.latitude * 1e6), (int) (fragment.longitude * 1e6));
		}

	}

	@Override
	public void onReceivePoi(BDLocation location) {}

}
