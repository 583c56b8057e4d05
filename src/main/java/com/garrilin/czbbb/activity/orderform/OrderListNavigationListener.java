/*
 * Receives the navigation SDK's callbacks for MyOrderFormActivity: when the route is ready it
 * starts BNavigatorActivity with the SDK's bundle as extras, which BNavigatorActivity reads back
 * for its route text and for startNav.
 */
package com.garrilin.czbbb.activity.orderform;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.navisdk.BaiduNaviManager;
import com.garrilin.czbbb.activity.nav.BNavigatorActivity;

class OrderListNavigationListener implements BaiduNaviManager.OnStartNavigationListener {
    final MyOrderFormActivity activity;

    OrderListNavigationListener(final MyOrderFormActivity a) {
        super();
        activity = a;
    }

    @Override
    public void onJumpToNavigator(final Bundle bundle) {
        final Intent intent = new Intent(activity, BNavigatorActivity.class);
        // The SDK bundle is forwarded unchanged. The downloader jump below is ignored.
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void onJumpToDownloader() {
    }
}
