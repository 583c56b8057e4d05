package com.garrilin.czbbb.activity.message;

import android.app.AlertDialog;
import android.view.View;

/**
 * Cancel action: closes the dialog and requests no coupon.
 */
class DismissDialogListener implements View.OnClickListener {
	private final AlertDialog dialog;
	final CouponClickListener helper;

	DismissDialogListener(CouponClickListener couponClickListener,
			AlertDialog dlg) {
		helper = couponClickListener;
		dialog = dlg;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
}
