/*
 * Runs the unbind request on whatever thread starts it, calling sendMapToMethod with storeId and
 * status. It always answers FavouriteActivity's handler with one 324 message whose object is the
 * text to show.
 */
package com.garrilin.czbbb.activity.usercenter;

import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.HttpResult;

import java.util.HashMap;
import java.util.Map;

/**
 * 取消收藏的商户
 */
class UnbindStoreTask implements Runnable {
    final FavouriteActivity activity;

    /**
     * 商家id
     */
    private final String storeId;

    UnbindStoreTask(FavouriteActivity activity, String storeId) {
        this.activity = activity;
        // storeId is fixed for each task, so every unbind needs a new instance.
        this.storeId = storeId;
    }

    @Override
    public void run() {
        Map<String, Object> reqArg = new HashMap<String, Object>();
        reqArg.put("storeId", storeId); // 商家id
        // Status -1 unbinds through endpoint "5". JoinStoreTask sends 1 to the same endpoint to
        // bind.
        reqArg.put("status", -1); // 绑定状态

        HttpResult result = null;
        try {
            result = ApplicationTool.getInstance().service.sendMapToMethod(reqArg, "5");
            // Always posts 324, so the list is reloaded even on failure. A null result falls into
            // the catch block and sends the fixed network message.
            activity.handler.obtainMessage(324, result.getMsg()).sendToTarget();
        } catch (Exception e) {
            // Any exception's own message is discarded in favor of this fixed text.
            activity.handler.obtainMessage(324, "取消失败，网络问题！").sendToTarget();
        }
    }
}
