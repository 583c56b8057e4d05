/*
 * Fetches service item types from service method "84", parses them into activity.serviceItems, and
 * has the activity build its groups. It then sends 0 so the list is built on the handler's thread.
 * A null result, a ret other than 1, or any exception sends no message.
 */
package com.garrilin.czbbb.activity.usercenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.model.ServiceItemType;

class ServiceItemLoadTask implements Runnable {

    final MoreReserviceActivity activity;

    ServiceItemLoadTask(MoreReserviceActivity currentActivity) {
        this.activity = currentActivity;
    }

    @Override
    public void run() {
        //执行加载任务
        try {
            HttpResult result = ApplicationTool.getInstance().service.getResult("84");
            //判断返回数据是否正确
            if ((result != null) && (result.getRet() == 1)) {
                //获取数据成功
                String connectResult = JSON.toJSONString(result.getData());
                activity.serviceItems = JSONArray.parseArray(connectResult, ServiceItemType.class);
                //获取成功后组装分组信息
                activity.buildGroups();
                //通知界面刷新
                activity.handler.sendEmptyMessage(0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
