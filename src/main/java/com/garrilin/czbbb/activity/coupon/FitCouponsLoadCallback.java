/*
 * Serves as the re-login callback for FitCouponsLoadTask: once login succeeds, it calls
 * loadCoupons on the task's activity to repeat the request.
 */
package com.garrilin.czbbb.activity.coupon;

import com.garrilin.carservice.VoidCallback;

class FitCouponsLoadCallback implements VoidCallback {
    final FitCouponsLoadTask task;

    FitCouponsLoadCallback(FitCouponsLoadTask task) {
        this.task = task;
    }

    public void onSuccess() {
        task.activity.loadCoupons();
    }
}
