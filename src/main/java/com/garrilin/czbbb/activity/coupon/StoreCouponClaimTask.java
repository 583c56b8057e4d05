/*
 * Sends one claim request for fragment.coupons at position through ApplicationTool's service and
 * reports back by message code: 1102 after a successful claim, 1103 carrying the server's message,
 * 1104 for a null reply or any exception. The task reads and updates the fragment's list directly
 * from its worker thread.
 */
package com.garrilin.czbbb.activity.coupon;

import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.HttpResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Claims the coupon at position on a worker thread and reports the outcome to the fragment's
 * handler.
 */
class StoreCouponClaimTask implements Runnable {
    final StoreCouponFragment fragment;
    private final int position;

    StoreCouponClaimTask(StoreCouponFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    public void run() {
        Map<String, Object> hashmap = new HashMap<String, Object>();
        // This lookup sits outside the try, so an out-of-range position escapes run.
        hashmap.put("couponInfoId", fragment.coupons.get(position).getId());
        try {
            // A null getRet() makes intValue() throw inside the try, so that case also ends in
            // 1104.
            HttpResult httpresult = ApplicationTool.getInstance().service.sendMap(hashmap);
            if (httpresult != null)
            {
                // Only ret 1 and -1 produce a message; any other code sends nothing.
                if (httpresult.getRet().intValue() == 1)
                {
                    // On success the cached quantity drops by one locally, without reloading the
                    // list.
                    fragment.coupons.get(position).setQuantity(fragment.coupons.get(position).getQuantity().intValue() - 1);
                    // The quantity is lowered before the message is sent, so the handler already
                    // sees it; for example 5 becomes 4.
                    fragment.handler.sendEmptyMessage(1102);
                } else
                if (httpresult.getRet().intValue() == -1)
                    fragment.handler.obtainMessage(1103, httpresult.getMsg()).sendToTarget();
            } else
            {
                // A null result and any exception both end in the same 1104 message.
                fragment.handler.sendEmptyMessage(1104);
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            fragment.handler.sendEmptyMessage(1104);
        }
    }
}
