package com.garrilin.czbbb.activity.usercenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.CarBrandInfo;
import com.garrilin.czbbb.model.HttpResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Replaces seriesList from this worker thread, then posts 405. Readers should use the list
 * only after that message arrives.
 */
class LoadCarSeriesTask implements Runnable {
    final CarBrandActivity activity;

    private final int parentId;

    LoadCarSeriesTask(CarBrandActivity activity, int parentId) {
        this.activity = activity;
        this.parentId = parentId;
    }

    @Override
    public void run() {
        HttpResult result = null;
        try {
            // On any exception no message is posted (the dialog is only dismissed), and
            // seriesList keeps its previous contents.
            Map<String, Object> reqArg = new HashMap<String, Object>();
            reqArg.put("parentId", parentId);// 父类id

            // 获得车系的json信息
            result = ApplicationTool.getInstance().service.sendMapToMethod(reqArg, "91");

            // 以list形式保存车系信息
            activity.seriesList = JSONArray.parseArray(JSON.toJSONString(result.getData()),
                    					CarBrandInfo.class);

            // 发送刷新消息
            activity.handler.sendEmptyMessage(405);
        } catch (Exception e) {
            // 获得车系失败时只关闭等待框
            activity.loadingDialog.dismiss();
        }
    }
}
