package com.garrilin.czbbb.activity.coupon;

import android.view.View;

/**
 * Forwards the clicked view to openSystemCoupons on the activity.
 */
class SelectCouponClickListener implements View.OnClickListener {
    final SelectCouponActivity activity;

    SelectCouponClickListener(SelectCouponActivity selectCouponActivity) {
        activity = selectCouponActivity;
    }

    public void onClick(View view) {
        activity.openSystemCoupons(view);
    }
}
