/*
 * Main-thread handler for the coupon screen: on message 4304 it builds the lists from the loaded
 * coupons, then closes the loading dialog that fetchCoupons opened.
 */
package com.garrilin.czbbb.activity.coupon;

import android.os.Handler;
import android.os.Message;

class CouponHandler extends Handler {
		final CouponActivity activity;

		CouponHandler(CouponActivity activity) {
			this.activity = activity;
		}

		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			switch (msg.what) {
			case 4304: {
				activity.initViews();
				activity.progressDialog.dismiss();
				break;
			}
			}
		}
	}
