/*
 * On success, it posts a UsercenterTask to the UI thread with the clicked view, so the user center
 * opens from the main thread.
 */
package com.garrilin.czbbb.activity.frags;

import android.view.View;

import com.garrilin.carservice.VoidCallback;

/**
 * 用户中心回调
 *
 */
class UsercenterCallback implements VoidCallback {
	final MainActivity activity;
	private final View view;

	UsercenterCallback(final MainActivity activity, final View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onSuccess() {
		activity.runOnUiThread(new UsercenterTask(this, view));
	}
}
