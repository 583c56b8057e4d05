/*
 * Click handler that closes the AlertDialog it was built with; it is constructed together with a
 * SystemCouponItemClickListener.
 */
package com.garrilin.czbbb.activity.coupon;

import android.app.AlertDialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
		final SystemCouponItemClickListener listener;
		private final AlertDialog dialog;

		DismissClickListener(SystemCouponItemClickListener listener, AlertDialog dialog) {
			this.listener = listener;
			this.dialog = dialog;
		}

		@Override
		public void onClick(View arg0) {
			dialog.dismiss();
		}
	}
