/*
 * Sets the fragment's engineReady flag once the navigation engine reports success; the start and
 * failure callbacks leave the flag unchanged.
 */
package com.garrilin.czbbb.activity.frags;

import com.baidu.navisdk.BNaviEngineManager.NaviEngineInitListener;

class NaviEngineListener implements NaviEngineInitListener {

	final StoreMapFragment fragment;

	NaviEngineListener(final StoreMapFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void engineInitStart() {}

	@Override
	public void engineInitSuccess() {
		fragment.engineReady = true;
	}

	@Override
	public void engineInitFail() {}
	
}
