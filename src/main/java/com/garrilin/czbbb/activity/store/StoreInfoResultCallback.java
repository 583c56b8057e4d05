/*
 * Turns a successful store-info response into a StoreInfo, saves it through the message manager
 * and binds it to the fragment's views.
 */
package com.garrilin.czbbb.activity.store;

import com.alibaba.fastjson.JSON;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.model.StoreInfo;

class StoreInfoResultCallback implements HttpResult.DataResult {
	final StoreFragment owner;
	
	StoreInfoResultCallback(StoreFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(HttpResult result) {
		String json = result.getData().toString();
		owner.storeInfo = JSON.parseObject(json,
				StoreInfo.class);
		// The storage steps are skipped when parsing gives null; bindStoreInfo then returns
		// without touching the views.
		if (null!=owner.storeInfo) ApplicationTool.getInstance().getMessageManager().insertStore(owner.storeInfo);
		if (null!=owner.storeInfo&&ApplicationTool.getInstance().getMessageManager().hasStore(owner.storeInfo.getId())) {
			ApplicationTool.getInstance().getMessageManager().updateStore(owner.storeInfo);
		}
		owner.bindStoreInfo();
	}
	
}
