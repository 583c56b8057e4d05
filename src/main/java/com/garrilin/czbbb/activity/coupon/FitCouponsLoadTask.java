/*
 * Posts the activity's orderInfo to fetch the coupons that fit it, and passes the HttpResult to
 * the handler as message 1001.
 */
package com.garrilin.czbbb.activity.coupon;

import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.HttpResult;

class FitCouponsLoadTask implements Runnable {
    final SelectCouponActivity activity;

    FitCouponsLoadTask(SelectCouponActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            HttpResult hr = ApplicationTool.getInstance().service.postData(activity.orderInfo, "44");
            // ret 0: log in again, then reload
            if (hr != null && hr.getRet() == 0) {
                ApplicationTool.getInstance().ensureLogin(false,
                        new FitCouponsLoadCallback(this));
            } else {
                activity.handler.obtainMessage(1001, hr).sendToTarget();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Sends 1001 with a null obj, which the handler passes on to showCouponResult
            // unchanged.
            activity.handler.sendEmptyMessage(1001);
        }
    }
}
