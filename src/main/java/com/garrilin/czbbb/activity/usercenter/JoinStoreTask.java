/*
 * Binds the user to a store on a worker thread. It always reports back to UserCenterActivity's
 * handler with code 2334 and an HttpResult.
 */
package com.garrilin.czbbb.activity.usercenter;

import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.HttpResult;

import java.util.HashMap;
import java.util.Map;

class JoinStoreTask implements Runnable {
    private final String storeId;
    final UserCenterActivity activity;

    JoinStoreTask(UserCenterActivity activity, String storeId) {
        this.activity = activity;
        this.storeId = storeId;
    }

    @Override
    public void run() {
        HttpResult result = null;
        try {
            Map<String, Object> reqArg = new HashMap<String, Object>();
            reqArg.put("storeId", storeId); // 商家id
            // Status 1 binds the store through endpoint "5". UnbindStoreTask sends -1 to the
            // same endpoint to unbind.
            reqArg.put("status", 1); // 绑定状态

            // 调用加入商家功能
            result = ApplicationTool.getInstance().service.sendMapToMethod(reqArg, "5");
        } catch (Exception e) {
            // 访问网络出现异常
            e.printStackTrace();
        }
        // A network exception leaves result null. A placeholder with a failure message takes its
        // place, so the receiver always gets a non-null result and can show its message.
        if (result == null) {
            result = new HttpResult();
            result.setMsg("加入失败，网络不通！");
        }
        activity.handler.obtainMessage(2334, result)
                .sendToTarget();
    }
}
