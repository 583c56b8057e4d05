/*
 * Confirm-button handler of the dialog built by SystemCouponItemClickListener; it reaches the
 * activity through that listener's activity field.
 */
package com.garrilin.czbbb.activity.coupon;

import android.app.AlertDialog;
import android.view.View;

/**
 * Claims the coupon at row index on the activity behind listener, then closes the dialog. index is
 * passed to claimCoupon unchanged.
 */
class SystemClaimConfirmListener implements View.OnClickListener {
		final SystemCouponItemClickListener listener;
		private final int index;
		private final AlertDialog dialog;

		SystemClaimConfirmListener(SystemCouponItemClickListener listener, int index, AlertDialog dialog) {
			this.listener = listener;
			this.index = index;
			this.dialog = dialog;
		}

		@Override
		public void onClick(View arg0) {
			listener.activity.claimCoupon(index);
			// The dialog is dismissed only after claimCoupon returns, so an exception from the
			// claim leaves it open.
			dialog.dismiss();
		}
	}
