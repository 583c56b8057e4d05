package com.garrilin.czbbb.activity.coupon;

import android.app.AlertDialog;
import android.view.View;

/**
 * Closes the given dialog and does nothing else.
 */
class DismissClickListener implements View.OnClickListener {
		final CouponItemClickListener2 listener;
		private final AlertDialog dialog;

		DismissClickListener(CouponItemClickListener2 listener, AlertDialog dialog) {
			this.listener = listener;
			this.dialog = dialog;
		}

		@Override
		public void onClick(View arg0) {
			dialog.dismiss();
		}
	}
