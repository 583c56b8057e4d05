/*
 * Builds a map with the coupon's id, sends it with sendMap, and always ends by sending message
 * 2312 whose obj is the HttpResult or null.
 */
package com.garrilin.czbbb.activity.coupon;

import android.os.Message;

import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.HttpResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Claims the coupon at one list position off the UI thread and posts the outcome to the activity's
 * handler as message 2312.
 */
class SystemCouponClaimTask implements Runnable {
    final SystemCouponActivity activity;
    private final int position;

    SystemCouponClaimTask(SystemCouponActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    public void run() {
        HashMap hashmap = new HashMap();
        // The coupon is looked up by position only when run starts, so the activity's list must
        // still hold that index then.
        hashmap.put("couponInfoId", activity.coupons.get(position).getId());
        HttpResult httpresult;
        try {
            httpresult = ApplicationTool.getInstance().service.sendMap(hashmap);
        } catch (Exception exception) {
            exception.printStackTrace();
            // Any exception from sendMap becomes null here, so the handler cannot tell a thrown
            // error from a null reply.
            httpresult = null;
        }
        // a null result is still delivered so the activity can report the failure
        Message message = new Message();
        message.obj = httpresult;
        message.what = 2312;
        // sendMessage from this worker thread queues the message for the handler's own thread.
        activity.handler.sendMessage(message);
    }
}
