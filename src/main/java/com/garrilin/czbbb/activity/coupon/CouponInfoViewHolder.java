/*
 * Holds the child views of one CouponInfoAdapter row. They are found once at inflation and fetched
 * back from the view's tag when the row is recycled.
 */
package com.garrilin.czbbb.activity.coupon;

import android.widget.TextView;

class CouponInfoViewHolder {
    final SystemCouponActivity activity;

    TextView cutDownView;
    TextView dateView;
    TextView nameView;
    TextView remainingView;
    TextView serviceTypesView;
    TextView storeNameView;
    TextView thresholdView;

    CouponInfoViewHolder(SystemCouponActivity systemCouponActivity) {
        activity = systemCouponActivity;
    }
}
