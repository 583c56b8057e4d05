/*
 * When the list asks for more, starts a new CouponListLoadTask for the activity with an empty
 * argument array, one task per request.
 */
package com.garrilin.czbbb.activity.coupon;

import com.garrilin.pulltorefreshlistview.OnLoadMoreListener;

class SystemCouponLoadMoreListener implements OnLoadMoreListener {
		final SystemCouponActivity activity;

		SystemCouponLoadMoreListener(SystemCouponActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onLoadMore() {
			new CouponListLoadTask(activity).execute(new Void[0]);
		}
	}
