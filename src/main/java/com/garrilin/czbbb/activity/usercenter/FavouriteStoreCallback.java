/*
 * Parses a successful store response into a StoreInfo and keeps it on FavouriteActivity,
 * refreshing the message manager's copy when it already holds that store id.
 */
package com.garrilin.czbbb.activity.usercenter;

import com.alibaba.fastjson.JSON;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.model.StoreInfo;

class FavouriteStoreCallback implements HttpResult.DataResult {
    final FavouriteActivity activity;

    FavouriteStoreCallback(FavouriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResult result) {
        String str = result.getData().toString();
        // The data is turned back into a string first so fastjson can read it as JSON.
        activity.store = JSON.parseObject(str, StoreInfo.class);

        if (activity.store != null) {
            if (ApplicationTool.getInstance().getMessageManager().hasStore(activity.store.getId())) {
                ApplicationTool.getInstance().getMessageManager().updateStore(activity.store);
            }
        }
    }
}
