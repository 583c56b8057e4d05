/*
 * Created on a looper thread, it reacts only to LOADED by calling restoreState; every other
 * message code is ignored.
 */
package com.garrilin.czbbb.activity.weizhang;

import android.os.Handler;
import android.os.Message;

/**
 * 城市列表取到后：没有保存的查询时按用户的车牌和所在城市填表
 */
class CityResultHandler extends Handler {
	static final int LOADED = 1;
	final WeizhangActivity activity;

	CityResultHandler(WeizhangActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == LOADED) {
			activity.restoreState();
		}
	}
}
