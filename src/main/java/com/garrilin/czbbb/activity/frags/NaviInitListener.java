/*
 * Watches navigation engine startup. Only a successful start has an effect: it sets the activity's
 * pollingEnabled flag. Start and failure events do nothing.
 */
package com.garrilin.czbbb.activity.frags;

import com.baidu.navisdk.BNaviEngineManager.NaviEngineInitListener;

/**
 * 导航初始化监听
 * 
 */
class NaviInitListener implements NaviEngineInitListener {
	final MainActivity activity;

	NaviInitListener(final MainActivity activity) {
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
		activity.pollingEnabled = true;
	}
}
