/*
 * Receives the Baidu navigation engine's init callbacks for MyOrderFormActivity and records a
 * successful init in its engineReady flag, which nothing here ever sets back to false.
 */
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
        // Only success sets engineReady; start and failure leave it unchanged.
        activity.engineReady = true;
    }

    @Override
    public void engineInitStart() {
    }

    @Override
    public void engineInitFail() {
    }
}
