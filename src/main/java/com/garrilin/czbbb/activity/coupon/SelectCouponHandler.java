/*
 * Handles results posted to SelectCouponActivity's handler: message 1001 comes from
 * FitCouponsLoadTask, and 1002 and 1003 come from CouponClaimTask.
 */
package com.garrilin.czbbb.activity.coupon;

import android.os.Handler;
import android.os.Message;

import com.garrilin.czbbb.model.CouponDetail;
import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.utils.CommonUtils;

class SelectCouponHandler extends Handler {
    final SelectCouponActivity activity;

    SelectCouponHandler(SelectCouponActivity selectCouponActivity) {
        activity = selectCouponActivity;
    }

    public void dispatchMessage(Message msg) {
        // super runs first, so any handleMessage or message callback still executes before the
        // switch.
        super.dispatchMessage(msg);
        CouponDetail couponDetail;
        switch (msg.what) {
            default:
                break;
            case 1001:
                activity.progressDialog.dismiss();
                // msg.obj is null when the load threw, and showCouponResult receives it as is.
                activity.showCouponResult((HttpResult) msg.obj);
                break;
            case 1002:
                couponDetail = (CouponDetail) msg.obj;
                activity.returnSelectedCoupon(couponDetail);
                break;
            case 1003:
                String message = (String) msg.obj;
                // A null obj falls back to the same fixed failure text that CouponClaimTask uses.
                CommonUtils.showToast(activity.getApplicationContext(), message == null ? "优惠劵领取失败，无法使用，请选择其他优惠劵。" : message);
                break;
        }
    }
}
