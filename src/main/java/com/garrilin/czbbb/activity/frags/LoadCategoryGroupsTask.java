/*
 * Fetches the business-area groups for the current global city on a worker thread, stores them in
 * the fragment's categoryGroups, then posts MSG_CATEGORIES_READY to the fragment's handler.
 */
package com.garrilin.czbbb.activity.frags;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.CityInfo;
import com.garrilin.czbbb.model.HttpResult;

import java.util.HashMap;
import java.util.Map;

class LoadCategoryGroupsTask implements Runnable {
	final StoreListFragment fragment;

	LoadCategoryGroupsTask(StoreListFragment storeListFragment) {
		this.fragment = storeListFragment;
	}

	public void run() {
		try {
			Map<String,Object> params = new HashMap<String,Object>();
			params.put("cityId", ApplicationTool.getInstance().city.getId());
			HttpResult result = ApplicationTool.getInstance().service.postData(
					params, "71");
			fragment.categoryGroups = JSONArray.parseArray(JSON
					.toJSONString(JSON.toJSON(result.getData())), CityInfo.class);
		} catch (Exception e) {

		}

		// This is posted outside the try, so the handler rebuilds the area popup even when the
		// request failed.
		fragment.messageHandler
				.sendEmptyMessage(fragment.MSG_CATEGORIES_READY);
	}
}
