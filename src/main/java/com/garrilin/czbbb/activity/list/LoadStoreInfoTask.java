/*
 * Fetches the store's details with service request "12" using the activity's storeId, converts the
 * returned data to a StoreInfo and stores it on the activity. Success posts 5342, while a ret
 * other than 1 or any exception posts 2435. A null result posts nothing.
 */
package com.garrilin.czbbb.activity.list;

import com.alibaba.fastjson.JSON;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.model.StoreInfo;

import java.util.HashMap;
import java.util.Map;

/** 
 * 获取代理商详细资料后处理
 */
class LoadStoreInfoTask implements Runnable {

	final ChatActivity activity;

	LoadStoreInfoTask(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("storeId", activity.storeId);
			HttpResult result = ApplicationTool.getInstance().service.postData(params, "12");// storeDetail
			if (result != null) {
				if (result.getRet() == 1) {
					// getData is first written out as a JSON string and then parsed, so whatever
					// structure it holds becomes a typed StoreInfo.
					String str = JSON.toJSONString(JSON.toJSON(result.getData()));
					activity.store = JSON.parseObject(str, StoreInfo.class);
					ChatActivity.handler.sendEmptyMessage(5342);
				} else {
					ChatActivity.handler.sendEmptyMessage(2435);
				}
			}
		} catch (Exception e) {
			ChatActivity.handler.sendEmptyMessage(2435);
			e.printStackTrace();
		}
	}

}
