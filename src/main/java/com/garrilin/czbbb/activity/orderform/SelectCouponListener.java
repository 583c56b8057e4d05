/*
 * Opens the coupon picker for the current order. It passes orderInfo as an extra and
 * requestCodeCoupon as the request code, so the activity can tell this result apart from others.
 */
package com.garrilin.czbbb.activity.orderform;

import android.content.Intent;
import android.view.View;

import com.garrilin.czbbb.activity.coupon.SelectCouponActivity;

class SelectCouponListener implements View.OnClickListener {
	final CommitOrderActivity activity;

	SelectCouponListener(CommitOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 导航到优惠劵选择页
		Intent coupons = new Intent(activity, SelectCouponActivity.class);
		coupons.putExtra("orderInfo", activity.orderInfo);
		activity.startActivityForResult(coupons, activity.requestCodeCoupon);
	}
}
