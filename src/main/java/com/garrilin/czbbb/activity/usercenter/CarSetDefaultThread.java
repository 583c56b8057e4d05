/*
 * Marks one car record as default through service method "120". On ret 1 the reply is parsed as
 * the refreshed car list and stored in activity.cars, the chosen car is saved through
 * saveSelectedCar, and 1007 is sent. Every other outcome, whether a null result, ret not 1 or an
 * exception, sends 1008 with the same failure text.
 */
package com.garrilin.czbbb.activity.usercenter;

import com.alibaba.fastjson.JSON;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.model.UserCarInfo;

import java.util.HashMap;
import java.util.Map;

class CarSetDefaultThread extends Thread {

    private final int recordId;
    final MyCarActivity activity;
    /**
     * Used only for saveSelectedCar on success; recordId alone is what the server receives.
     */
    private final UserCarInfo car;

    CarSetDefaultThread(MyCarActivity currentActivity, int recordId, UserCarInfo car) {
        this.activity = currentActivity;
        this.recordId = recordId;
        this.car = car;
    }

    @Override
    public void run() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("recId", recordId);

        try {
            HttpResult result = ApplicationTool.getInstance().service.sendMapToMethod(params, "120");
            if (result != null) {
                if (result.getRet() == 1) {
                    // The reply's data is taken to be the full updated list and converted, by way
                    // of a JSON string, into UserCarInfo objects.
                    String jsonResult = JSON.toJSONString(JSON.toJSON(result.getData()));
                    activity.cars = JSON.parseArray(jsonResult, UserCarInfo.class);
                    activity.saveSelectedCar(car);
                    activity.handler.obtainMessage(1007, "设置成功").sendToTarget();
                } else {
                    activity.handler.obtainMessage(1008, "设置失败").sendToTarget();
                }
            } else {
                activity.handler.obtainMessage(1008, "设置失败").sendToTarget();
            }
        } catch (Exception e) {
            activity.handler.obtainMessage(1008, "设置失败").sendToTarget();
            e.printStackTrace();
        }
    }
}
