/*
 * Runs on the UI thread for CarCallback. It starts MyCarActivity from the callback's activity and
 * replaces the default transition with the platform slide-in-left and slide-out-right animations.
 */
package com.garrilin.czbbb.activity.frags;

import android.content.Intent;

import com.garrilin.czbbb.activity.usercenter.MyCarActivity;

/**
 * 打开我的车辆信息的任务
 *
 */
class OpenCarTask implements Runnable {
	final CarCallback callback;

	OpenCarTask(final CarCallback carCallback) {
		this.callback = carCallback;
	}

	@Override
	public void run() {
		Intent intent = new Intent(callback.activity, MyCarActivity.class);
		callback.activity.startActivity(intent);
		callback.activity.overridePendingTransition(android.R.anim.slide_in_left,
				android.R.anim.slide_out_right);
	}
}
