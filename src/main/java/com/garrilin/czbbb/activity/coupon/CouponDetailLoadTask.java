/*
 * Loads the user's coupons for CouponActivity into activity.allCoupons. It then sends message 4304
 * to the activity's handler in every case, even after an exception, which is only printed.
 */
package com.garrilin.czbbb.activity.coupon;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.CouponDetail;
import com.garrilin.czbbb.model.HttpResult;

class CouponDetailLoadTask implements Runnable {
    final CouponActivity activity;

    CouponDetailLoadTask(CouponActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            HttpResult httpresult = ApplicationTool.getInstance().service.getResult("32");
            // The list is parsed before ret is checked, so allCoupons is replaced even when ret is
            // 0.
            activity.allCoupons = JSONArray.parseArray(JSON.toJSONString(httpresult.getData()), CouponDetail.class);
            // ret 0: log in again, then reload
            if (httpresult.getRet().intValue() == 0) {
                ApplicationTool.getInstance().ensureLogin(false,  new CouponActivityCallback(activity));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        activity.handler.sendEmptyMessage(4304);
    }
}
