/*
 * Background thread that asks the service, through method "122", to delete one car record, then
 * reports to the activity's handler. 1001 carries the HttpResult and leaves judging its ret code
 * to the receiver. 1002 carries an error text when the result is null or the call throws.
 */
package com.garrilin.czbbb.activity.usercenter;

import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.HttpResult;

import java.util.HashMap;
import java.util.Map;

class CarDeleteThread extends Thread {

    final MyCarActivity activity;
    private final int recordId;

    CarDeleteThread(MyCarActivity currentActivity, int recordId) {
        this.activity = currentActivity;
        this.recordId = recordId;
    }

    @Override
    public void run() {
        try {
            Map<String, Object> params = new HashMap<String, Object>();
            // "recId" is the parameter name the request sends for the record; the int is boxed
            // into the map.
            params.put("recId", recordId);
            HttpResult result = ApplicationTool.getInstance().service.sendMapToMethod(params, "122");
            if (result != null) {
                activity.handler.obtainMessage(1001, result).sendToTarget();
            } else {
                activity.handler.obtainMessage(1002, "删除失败").sendToTarget();
            }
        } catch (Exception e) {
            activity.handler.obtainMessage(1002, "删除出错：" + e.getMessage()).sendToTarget();
            e.printStackTrace();
        }
    }
}
