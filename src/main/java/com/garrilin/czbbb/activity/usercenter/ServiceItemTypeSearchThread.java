/*
 * Runs one page of the service search limited to the selected service types on a background
 * thread: it builds the same query as the nearby search plus the ids of the chosen types, posts it
 * to the service and reports results or errors only as messages on the activity's handler.
 */
package com.garrilin.czbbb.activity.usercenter;

import com.alibaba.fastjson.JSON;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.model.ServiceItem;
import com.garrilin.czbbb.model.ServiceItemType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 根据选中的服务类型查询服务商品
class ServiceItemTypeSearchThread extends Thread {
    final SaveMoneyActivity activity;

    private final int pageNo;

    private final List typeList;

    ServiceItemTypeSearchThread(SaveMoneyActivity activity, int pageNo, List typeList) {
        this.activity = activity;
        this.pageNo = pageNo;
        this.typeList = typeList;
    }

    public void run() {
        HttpResult result;
        try {
            Map<String, Object> queryMap = new HashMap<String, Object>();
            queryMap.put("pageNo", pageNo);
            queryMap.put("cityId", activity.cityId);
            queryMap.put("lat", activity.lat);
            queryMap.put("lng", activity.lng);
            queryMap.put("pageSize", activity.pageSize);
            // 已经选中的类型
            List typeIds = new ArrayList();
            // Every entry of typeList must be a ServiceItemType; ids are collected in list order,
            // and an empty list sends an empty typeIds list.
            for (int i = 0; i < typeList.size(); i++) {
                typeIds.add(((ServiceItemType) typeList.get(i)).getId());
            }
            queryMap.put("typeIds", typeIds);
            result = ApplicationTool.getInstance().service.postData(queryMap, "1064");
            if (1 == result.getRet()) {
                List items = JSON.parseArray(JSON.toJSONString(JSON.toJSON(result.getData())),
                        ServiceItem.class);
                if (1 == pageNo) {
                    // 显示第一页
                    activity.handler.obtainMessage(1005, items).sendToTarget();
                    // An empty first page sends the empty list with 1005 and then a 1002 notice;
                    // both go to the same handler from one thread, so they arrive in that order.
                    if (items.size() == 0) {
                        activity.handler.obtainMessage(1002, "暂时没有该服务的信息").sendToTarget();
                    }
                } else {
                    // Later pages follow the nearby search: exactly 30 items send 1004, any other
                    // count 1007.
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
