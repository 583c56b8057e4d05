package com.garrilin.czbbb.activity.coupon;

import com.garrilin.carservice.VoidCallback;

/**
 * Reloads the coupons through the task's activity after login succeeds.
 */
class CouponLoadCallback implements VoidCallback {
    final CouponDetailLoadTask task;

    CouponLoadCallback(CouponDetailLoadTask coupondetailloadtask) {
        task = coupondetailloadtask;
    }

    public void onSuccess() {
        task.activity.fetchCoupons();
    }
}
