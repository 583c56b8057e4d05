/*
 * Ties the navigation engine's init callbacks to OrderFormDetail, whose engineReady field is the
 * only state it touches; it never sets that field back to false.
 */
package com.garrilin.czbbb.activity.orderform;

import com.baidu.navisdk.BNaviEngineManager;

class NaviEngineInitListener implements BNaviEngineManager.NaviEngineInitListener {
	final OrderFormDetail activity;

	NaviEngineInitListener(OrderFormDetail activity) {
		this.activity = activity;
	}

	@Override
	public void engineInitFail() {
	}

	@Override
	public void engineInitStart() {
	}

	@Override
	public void engineInitSuccess() {
		// Only success sets the flag; a failure leaves engineReady as it was.
		activity.engineReady = true;
	}
}
