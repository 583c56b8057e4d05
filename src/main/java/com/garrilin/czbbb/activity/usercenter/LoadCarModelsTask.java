/*
 * Loads the car models under one parent id through endpoint "92" on a worker thread, for
 * CarBrandActivity's handler to show once 414 arrives.
 */
package com.garrilin.czbbb.activity.usercenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.CarBrandInfo;
import com.garrilin.czbbb.model.HttpResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Replaces categoryList from this worker thread, then posts 414. On failure nothing is posted and
 * the old list stays.
 */
class LoadCarModelsTask implements Runnable {
    final CarBrandActivity activity;

    /**
     * Fixed at construction and sent unchanged as the request's parentId.
     */
    private final int parentId;

    LoadCarModelsTask(CarBrandActivity activity, int parentId) {
        this.activity = activity;
        this.parentId = parentId;
    }

    @Override
    public void run() {
        HttpResult result = null;
        try {
            // A fresh map is built on each run, so running the same task again sends no leftover
            // arguments.
            Map<String, Object> reqArg = new HashMap<String, Object>();
            reqArg.put("parentId", parentId);// 父类id

            // 获得车型的json信息
            result = ApplicationTool.getInstance().service.sendMapToMethod(reqArg, "92");

            // 以list形式保存车型信息
            activity.categoryList = JSONArray.parseArray(JSON.toJSONString(result
                    .getData()), CarBrandInfo.class);

            // 发送刷新消息
            activity.handler.sendEmptyMessage(414);
        } catch (Exception e) {
            // 获得车型失败时只关闭等待框
            activity.loadingDialog.dismiss();
        }
    }
}
