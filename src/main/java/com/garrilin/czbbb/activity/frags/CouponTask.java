/*
 * Runs on the UI thread and opens the coupon list through the activity, reached via its
 * CouponCallback, passing the stored view along.
 */
package com.garrilin.czbbb.activity.frags;

import android.view.View;

/**
 * 打开优惠券列表
 *
 */
class CouponTask implements Runnable {
	final CouponCallback parent;
	private final View view;

	CouponTask(final CouponCallback couponCallback, final View view) {
		this.parent = couponCallback;
		this.view = view;
	}

	@Override
	public void run() {
		parent.activity.toCoupon(view);
	}

}
