/*
 * Saves the user's car on a background thread, sending the brand, series, year and model ids, the
 * plate number and the model name read from CarPortActivity. It updates through endpoint "121"
 * when the activity already holds a userCar and creates through "120" otherwise. The outcome goes
 * to the activity's handler: 5015 on success, 4014 with a message on failure.
 */
package com.garrilin.czbbb.activity.usercenter;

import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.HttpResult;

import java.util.HashMap;
import java.util.Map;

class CarPortSaveThread extends Thread {
    final CarPortActivity activity;

    CarPortSaveThread(CarPortActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Map<String, Object> params = new HashMap<String, Object>();
            // 车品牌、 车系、 年型、车型
            params.put("myCarBrandId", activity.brandId);
            params.put("myCarSerialId", activity.serialId);
            params.put("myCarModelYearId", activity.yearId);
            params.put("myCarModelId", activity.modelId);
            params.put("myCarPlateNo", activity.plateNo);
            params.put("myCarModelName", activity.carModelName);
            HttpResult result;
            if (activity.userCar != null) {// 已存在该车辆，修改
                // recId is concatenated with an empty string so the map carries it as text.
                params.put("recId", activity.userCar.getRecId() + "");
                result = ApplicationTool.getInstance().service.sendMapToMethod(params,
                        "121");
            } else {// 不存在该车辆，新增
                result = ApplicationTool.getInstance().service.sendMapToMethod(params,
                        "120");
            }
            // Only a return code of exactly 1 counts as success.
            if (result != null && result.getRet().intValue() == 1) {
                activity.handler.sendEmptyMessage(5015);
            } else {
                activity.handler.obtainMessage(4014, result.getMsg()).sendToTarget();
            }
        } catch (Exception e) {
            // 保存车辆失败
            activity.handler.obtainMessage(4014, "保存出错").sendToTarget();
            e.printStackTrace();
        }
    }
}
