/*
 * Claims one CouponInfo for SelectCouponActivity and reports the outcome through the activity's
 * handler. It sends the coupon id. When ret is 1 it converts the returned data into a CouponDetail
 * and posts it as message 1002, which the handler returns as the selected coupon. A refusal, a
 * null result or any exception posts message 1003 with text that the handler shows as a toast.
 */
package com.garrilin.czbbb.activity.coupon;

import com.alibaba.fastjson.JSON;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.CouponDetail;
import com.garrilin.czbbb.model.CouponInfo;
import com.garrilin.czbbb.model.HttpResult;

import java.util.HashMap;
import java.util.Map;

class CouponClaimTask implements Runnable{
    final SelectCouponActivity activity;
    private final CouponInfo info;

    CouponClaimTask(SelectCouponActivity activity, CouponInfo info) {
        this.activity = activity;
        this.info = info;
    }

    public void run() {
        HashMap hashmap = new HashMap();
        hashmap.put("couponInfoId", info.getId());
        try {
            HttpResult httpresult = ApplicationTool.getInstance().service.sendMap(hashmap);
            if (httpresult != null) {
                // ret 1: claimed, ret -1: refused with a message
                if (httpresult.getRet().intValue() == 1) {
                    // Writing the data out as a JSON string and parsing it back turns the untyped
                    // data into a CouponDetail.
                    CouponDetail coupondetail = JSON.parseObject(JSON.toJSONString(httpresult.getData()), CouponDetail.class);
                    activity.handler.obtainMessage(1002, coupondetail).sendToTarget();
                } else  if (httpresult.getRet().intValue() == -1) {
                    activity.handler.obtainMessage(1003, httpresult.getMsg()).sendToTarget();
                }
            } else  {
                activity.handler.obtainMessage(1003, "优惠劵领取失败，无法使用，请选择其他优惠劵。").sendToTarget();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            activity.handler.obtainMessage(1003, "优惠劵领取失败，无法使用，请选择其他优惠劵。").sendToTarget();
        }
    }
}
