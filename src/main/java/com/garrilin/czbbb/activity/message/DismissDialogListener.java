/*
 * Dialog button handler that only closes the dialog; it stores the coupon click listener, but
 * onClick does not read it.
 */
package com.garrilin.czbbb.activity.message;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	private final AlertDialog dialog;
	final CouponClickListener couponClickListener;

	DismissDialogListener(CouponClickListener couponClickListener,
			AlertDialog dlg) {
		this.couponClickListener = couponClickListener;
		dialog = dlg;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
}
