/*
 * Handles the confirm button of a coupon dialog. It asks the activity reached through the coupon
 * click listener to request the coupon, then closes the dialog.
 */
package com.garrilin.czbbb.activity.message;

import android.app.AlertDialog;
import android.view.View;

class ConfirmDialogListener implements View.OnClickListener {
	private final AlertDialog dialog;
	final CouponClickListener couponClickListener;

	ConfirmDialogListener(CouponClickListener couponClickListener,
			AlertDialog dlg) {
		this.couponClickListener = couponClickListener;
		dialog = dlg;
	}

	public void onClick(View v) {
		couponClickListener.activity.requestCoupon();
		dialog.dismiss();
	}
}
