/*
 * Fetches one page of coupons on a worker thread and passes the parsed list to the fragment's
 * handler. When the fragment's store id is anything other than "0", it calls service method "30"
 * with that storeId; otherwise it calls "34" without a store. It sets fragment.hasMore before
 * posting the message. Any exception is printed and no message is sent.
 */
package com.garrilin.czbbb.activity.coupon;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.CouponInfo;
import com.garrilin.czbbb.model.HttpResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CouponListLoader implements Runnable {
    final StoreCouponFragment fragment;

    CouponListLoader(StoreCouponFragment storeCouponFragment) {
        fragment = storeCouponFragment;
    }

    public void run() {
        boolean flag = true;
        // The page is read once, so the message reports the page that was requested even if
        // fragment.page changes during the call.
        int page = fragment.page;
        try {
            Map<String, Object> hashmap = new HashMap<String, Object>();
            HttpResult httpresult;
            hashmap.put("pageNo", Integer.valueOf(page));
            hashmap.put("pageSize", Integer.valueOf(fragment.pageSize));
            if (!fragment.store.getId().equals("0"))
            {
                hashmap.put("storeId", fragment.store.getId());
                httpresult = ApplicationTool.getInstance().service.sendMapToMethod(hashmap, "30");
            } else
            {
                httpresult = ApplicationTool.getInstance().service.sendMapToMethod(hashmap, "34");
            }
            // Serializes the untyped result data back to JSON text and parses it as a typed
            // CouponInfo list. Data that is missing or not an array can yield null, an empty list
            // or an exception.
            List list = JSONArray.parseArray(JSON.toJSONString(httpresult.getData()), CouponInfo.class);
            if (list != null && list.size() > 0)
            {
                boolean flag1;
                // A full page means there may be more. With pageSize 10, 10 results set hasMore
                // true, while 7 results, an empty list or null set it false.
                if (list.size() == fragment.pageSize)
                    flag1 = flag;
                else
                    flag1 = false;
                fragment.hasMore = flag1;
            } else
            {
                fragment.hasMore = false;
            }
            // The adapter's list is changed on the UI thread only: 1101 merges this page into it.
            fragment.handler.obtainMessage(1101, page, 0, list).sendToTarget();
        }
        catch(Exception exception)
        {
            // On failure nothing is posted, so the fragment gets no reply for this page and
            // hasMore may keep its earlier value.
            exception.printStackTrace();
        }
    }
}
