/*
 * Loads the user's car list in the background through service method "123", stores it in
 * activity.cars and sends 1005. A refused call (ret not 1) sends 1006 with the server's message. A
 * null result or an exception sends 1006 with a fixed or exception text.
 */
package com.garrilin.czbbb.activity.usercenter;

import com.alibaba.fastjson.JSON;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.model.UserCarInfo;

class CarListLoadThread extends Thread {

    final MyCarActivity activity;

    CarListLoadThread(MyCarActivity currentActivity) {
        this.activity = currentActivity;
    }

    @Override
    public void run() {
        try {
            HttpResult result = ApplicationTool.getInstance().service.getResult("123");
            if (result != null) {
                if (result.getRet() == 1) {
                    // Round-trips the data through JSON so whatever generic structure getData
                    // returns can be parsed into typed UserCarInfo objects.
                    String jsonResult = JSON.toJSONString(JSON.toJSON(result.getData()));
                    // cars is assigned before 1005 is sent, so the receiver of 1005 reads the new
                    // list.
                    activity.cars = JSON.parseArray(jsonResult, UserCarInfo.class);
                    activity.handler.sendEmptyMessage(1005);
                } else {
                    activity.handler.obtainMessage(1006, result.getMsg()).sendToTarget();
                }
            } else {
                activity.handler.obtainMessage(1006, "查询失败").sendToTarget();
            }
        } catch (Exception e) {
            activity.handler.obtainMessage(1006, "查询出错:" + e.getMessage()).sendToTarget();
            e.printStackTrace();
        }
    }
}
