/*
 * Listener for the navigation SDK's start-navigation events. When the SDK is ready to navigate, it
 * opens BNavigatorActivity from the order detail screen.
 */
package com.garrilin.czbbb.activity.orderform;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.navisdk.BaiduNaviManager;
import com.garrilin.czbbb.activity.nav.BNavigatorActivity;

/**
 * 开始导航后调用
 */
class NavigationStartListener implements BaiduNaviManager.OnStartNavigationListener {
	final OrderFormDetail activity;

	NavigationStartListener(OrderFormDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onJumpToDownloader() {

	}

	@Override
	public void onJumpToNavigator(Bundle bundle) {
		Intent intent = new Intent(activity,
				BNavigatorActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
