/*
 * Resumes the order flow after a silent login succeeds by asking the task's activity to load
 * coupons.
 */
package com.garrilin.czbbb.activity.orderform;

import com.garrilin.carservice.VoidCallback;

class CheckOrderCallback implements VoidCallback {
	final OrderCheckTask task;

	CheckOrderCallback(OrderCheckTask task) {
		this.task = task;
	}

	@Override
	public void onSuccess() {
		task.activity.loadCoupons();
	}

}
