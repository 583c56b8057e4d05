/*
 * Runs one page of the nearby service search off the UI thread: it posts the activity's city,
 * position, page number and page size to the service, converts the reply into ServiceItem objects
 * and reports back only through messages on the activity's handler.
 */
package com.garrilin.czbbb.activity.usercenter;

import com.alibaba.fastjson.JSON;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.model.ServiceItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 按城市和用户位置查询服务商品
class NearbyServiceSearchThread extends Thread {
    final SaveMoneyActivity activity;

    private final int pageNo;

    NearbyServiceSearchThread(SaveMoneyActivity activity, int pageNo) {
        this.activity = activity;
        this.pageNo = pageNo;
    }

    public void run() {
        HttpResult result;
        try {
            Map<String, Object> queryMap = new HashMap<String, Object>();
            queryMap.put("cityId", activity.cityId);
            queryMap.put("lat", activity.lat);
            queryMap.put("lng", activity.lng);
            queryMap.put("pageNo", pageNo);
            queryMap.put("pageSize", activity.pageSize);
            result = ApplicationTool.getInstance().service.postData(queryMap, "1064");
            if (result != null && 1 == result.getRet()) {
                // The data is turned into a JSON tree, written out as text and parsed again, which
                // yields a typed ServiceItem list whatever kind of object getData returns.
                List items = JSON.parseArray(JSON.toJSONString(JSON.toJSON(result.getData())),
                        ServiceItem.class);
                if (1 == pageNo) {
                    // 显示第一页
                    activity.handler.obtainMessage(1005, items).sendToTarget();
                } else {
                    // A later page of exactly 30 items sends 1004 and any other size sends 1007,
                    // e.g. page 2 with 12 items sends 1007.
                    if (items.size() == 30) {
                        activity.handler.obtainMessage(1004, items).sendToTarget();
                    } else {
                        activity.handler.obtainMessage(1007, items).sendToTarget();
                    }
                }
            } else {
                activity.handler.obtainMessage(1002, "查询出错").sendToTarget();
            }
        } catch (Exception e) {
            activity.handler.obtainMessage(1003, "查询失败").sendToTarget();
            e.printStackTrace();
        }
    }
}
