/*
 * Background task that fetches the order counts and passes the outcome to the activity's handler
 * as a message code.
 */
package com.garrilin.czbbb.activity.orderform;


import com.alibaba.fastjson.JSON;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.model.OrderCount;

class LoadOrderCountTask implements Runnable {
    final MyOrderFormActivity activity;

    LoadOrderCountTask(final MyOrderFormActivity a) {
        activity = a;
    }

    @Override
    public void run() {
        try {
            final HttpResult result = ApplicationTool.getInstance().service.getOrderResult("47");
            // A ret of 1 stores the counts and posts 2000, a ret of 0 posts 211, and any other
            // value posts nothing.
            if (result.getRet() == 1) {
                // The data object goes through a JSON string and back so that it becomes an
                // OrderCount.
                final String ocStr = JSON.toJSONString(result.getData());
                activity.orderCount = JSON.parseObject(ocStr, OrderCount.class);
                activity.handler.sendEmptyMessage(2000);
            } else if (result.getRet() == 0) {
                activity.handler.sendEmptyMessage(211);
            }
        } catch (Exception e) {
            final HttpResult res = new HttpResult();
            res.setMsg("获取失败,网络问题!");
            activity.handler.obtainMessage(2334, res).sendToTarget();
        }
    }
}
