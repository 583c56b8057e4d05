/*
 * On success, it posts a CouponTask to the UI thread with the clicked view, so the coupon list
 * opens from the main thread.
 */
package com.garrilin.czbbb.activity.frags;

import android.view.View;

import com.garrilin.carservice.VoidCallback;

/**
 * 优惠券点击回调
 *
 */
class CouponCallback implements VoidCallback {
	final MainActivity activity;
	private final View view;

	CouponCallback(final MainActivity activity, final View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onSuccess() {
		activity.runOnUiThread(new CouponTask(this, view));
	}

}
