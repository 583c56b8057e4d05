package com.garrilin.czbbb.activity.orderform;

import com.baidu.navisdk.BNaviEngineManager;

class NaviEngineStateListener implements BNaviEngineManager.NaviEngineInitListener {
    final MyOrderFormActivity activity;

    NaviEngineStateListener(final MyOrderFormActivity a) {
        super();
        activity = a;
    }

    @Override
    public void engineInitSuccess() {
        // Only success sets refreshing; start and failure leave it unchanged.
        activity.refreshing = true;
    }

    @Override
    public void engineInitStart() {
    }

    @Override
    public void engineInitFail() {
    }
}
