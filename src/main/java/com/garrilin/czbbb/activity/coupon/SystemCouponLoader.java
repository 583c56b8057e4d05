/*
 * Always ends with page 1, a fresh coupons list and message 4304, whether the request worked or
 * not.
 */
package com.garrilin.czbbb.activity.coupon;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.CouponInfo;
import com.garrilin.czbbb.model.HttpResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 加载系统优惠券的第一页（方法 34），替换 activity.coupons 后通知 handler 建列表（4304）。
 * 之后的页由 CouponListLoadTask 从 page+1 接着加载。
 */
class SystemCouponLoader implements Runnable {
    final SystemCouponActivity activity;

    SystemCouponLoader(SystemCouponActivity systemCouponActivity) {
        activity = systemCouponActivity;
    }

    public void run() {
        List<CouponInfo> list = null;
        try {
            Map<String, Object> hashmap = new HashMap<String, Object>();
            hashmap.put("pageNo", Integer.valueOf(1));
            hashmap.put("pageSize", Integer.valueOf(20));
            HttpResult httpresult = ApplicationTool.getInstance().service.sendMapToMethod(hashmap, "34");
            // Serialising getData() to a JSON string and parsing it back turns the untyped data
            // into CouponInfo objects; a null httpresult throws here and leaves list null.
            list = JSONArray.parseArray(JSON.toJSONString(httpresult.getData()), CouponInfo.class);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // 加载更多会往这个列表里追加，所以出错时也给一个空列表
        if (list == null) {
            list = new ArrayList<CouponInfo>();
        }
        activity.page = 1;
        // A full page means more may follow: 20 items give true, 13 give false.
        activity.hasMore = list.size() == 20;
        activity.coupons = list;
        // Sent last, after the fields are set, so the handler reads the new list.
        activity.handler.sendEmptyMessage(4304);
    }
}
