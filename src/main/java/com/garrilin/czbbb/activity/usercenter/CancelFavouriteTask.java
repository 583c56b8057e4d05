/*
 * Posts a store id to the service with the argument "52" on a worker thread, then reports the
 * outcome to FavouriteActivity's handler as a what-324 message whose object is a text to show.
 */
package com.garrilin.czbbb.activity.usercenter;

import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.HttpResult;

import java.util.HashMap;
import java.util.Map;

class CancelFavouriteTask implements Runnable {
    final FavouriteActivity activity;

    CancelFavouriteTask(FavouriteActivity activity, String id) {
        this.activity = activity;
        this.storeId = id;
    }

    private final String storeId;

    @Override
    public void run() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("storeId", this.storeId);
        try {
            HttpResult result = ApplicationTool.getInstance().service.postData(
                    params, "52");
            // A ret of 1 is success and -1 is failure; any other value is reported as not logged
            // in.
            if (result.getRet() == 1) {
                this.activity.handler.obtainMessage(324, "取消成功").sendToTarget();
            } else if (result.getRet() == -1) {
                this.activity.handler.obtainMessage(324, "取消失败").sendToTarget();
            } else {
                this.activity.handler.obtainMessage(324, "用户未登录").sendToTarget();
            }
            // An exception from postData, getRet or close is reported as a network failure under
            // the same what value.
            ApplicationTool.getInstance().service.close();
        } catch (Exception exception) {
            this.activity.handler.obtainMessage(324, "取消失败，网络问题！")
                    .sendToTarget();
        }
    }
}
