/*
 * On success, it posts a ReservateTask to the UI thread with the clicked view, so the reservation
 * screen opens from the main thread.
 */
package com.garrilin.czbbb.activity.frags;

import android.view.View;

import com.garrilin.carservice.VoidCallback;

/**
 * 预约回调
 *
 */
class ReservateCallback implements VoidCallback {
	final MainActivity activity;
	private final View view;

	ReservateCallback(final MainActivity activity, final View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onSuccess() {
		activity.runOnUiThread(new ReservateTask(this, view));
	}

}
