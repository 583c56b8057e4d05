/*
 * Opens QueryCityInfo's city picker on the thread of this handler's looper when CityFetchTask
 * sends LOADED; any other message code is ignored.
 */
package com.garrilin.carservice;

import android.os.Handler;
import android.os.Message;

/**
 * 城市列表取到后弹出城市选择
 */
class CityHandler extends Handler {
	static final int LOADED = 1;
	final QueryCityInfo owner;

	CityHandler(QueryCityInfo owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == LOADED) {
			owner.showCityPicker();
		}
	}
}
