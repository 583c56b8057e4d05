/*
 * When the navigation SDK is ready to navigate, this starts BNavigatorActivity from the fragment
 * with the SDK's config bundle as extras; the downloader callback does nothing.
 */
package com.garrilin.czbbb.activity.frags;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.navisdk.BaiduNaviManager.OnStartNavigationListener;
import com.garrilin.czbbb.activity.nav.BNavigatorActivity;

class NavigationStartListener implements OnStartNavigationListener {

	final StoreMapFragment fragment;

	NavigationStartListener(final StoreMapFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onJumpToDownloader() {}

	@Override
	public void onJumpToNavigator(Bundle configParams) {
		Intent intent = new Intent(fragment.activity, BNavigatorActivity.class);
		intent.putExtras(configParams);
		fragment.startActivity(intent);
	}

}
