/*
 * Fetches the car brands from endpoint "90" on a worker thread, stores them in the activity's
 * allBrands and posts 4014 so the handler refreshes. On any exception it only dismisses the
 * loading dialog, so allBrands keeps its previous contents.
 */
package com.garrilin.czbbb.activity.usercenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.CarBrandInfo;
import com.garrilin.czbbb.model.HttpResult;

class LoadCarBrandsTask implements Runnable {
    final CarBrandActivity activity;

    LoadCarBrandsTask(CarBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HttpResult result = null;
        try {
            result = ApplicationTool.getInstance().service.getResult("90");

            // 品牌信息
            activity.allBrands = JSONArray.parseArray(JSON.toJSONString(result
                    .getData()), CarBrandInfo.class);

            // 发送刷新消息
            activity.handler.sendEmptyMessage(4014);
        } catch (Exception e) {
            // 获得车品牌失败时只关闭等待框
            activity.loadingDialog.dismiss();
        }
    }
}
