/*
 * Serves as the re-login callback for CouponDetailLoadTask: on success it calls fetchCoupons, so
 * the activity reloads its coupons.
 */
package com.garrilin.czbbb.activity.coupon;

import com.garrilin.carservice.VoidCallback;

class CouponActivityCallback implements VoidCallback {
    final CouponActivity activity;

    CouponActivityCallback(CouponActivity activity) {
        this.activity = activity;
    }

    public void onSuccess() {
        activity.fetchCoupons();
    }
}
