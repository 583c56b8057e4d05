/*
 * When the call succeeds, it switches to the UI thread and hands off to OpenCarTask, which opens
 * the car screen.
 */
package com.garrilin.czbbb.activity.frags;

import com.garrilin.carservice.VoidCallback;

/**
 * 打开我的车辆的回调
 *
 */
class CarCallback implements VoidCallback {
	final MainActivity activity;

	CarCallback(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		activity.runOnUiThread(new OpenCarTask(this));
	}
}
