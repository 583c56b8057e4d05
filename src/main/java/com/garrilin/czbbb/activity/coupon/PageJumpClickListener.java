package com.garrilin.czbbb.activity.coupon;

import android.app.AlertDialog;
import android.view.View;

/**
 * Loads page index on the activity behind listener, then closes the dialog. index is passed to
 * loadPage unchanged.
 */
class PageJumpClickListener implements View.OnClickListener {
		final CouponItemClickListener2 listener;
		private final int index;
		private final AlertDialog dialog;

		PageJumpClickListener(CouponItemClickListener2 listener, int index, AlertDialog dialog) {
			this.listener = listener;
			this.index = index;
			this.dialog = dialog;
		}

		@Override
		public void onClick(View arg0) {
			listener.activity.loadPage(index);
			dialog.dismiss();
		}
	}
