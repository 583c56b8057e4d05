/*
 * Runs on the UI thread and calls the activity's toReservate with the stored view, reaching the
 * activity through its ReservateCallback.
 */
package com.garrilin.czbbb.activity.frags;

import android.view.View;

/**
 * 预约任务
 *
 */
class ReservateTask implements Runnable {
	final ReservateCallback parent;
	private final View view;

	ReservateTask(final ReservateCallback reservateCallback,
			final View view) {
		this.parent = reservateCallback;
		this.view = view;
	}

	@Override
	public void run() {
		parent.activity.toReservate(view);
	}

}
