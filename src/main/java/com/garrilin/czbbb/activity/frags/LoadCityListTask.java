/*
 * Fetches the full city list on a worker thread, stores it in the fragment's cityList, and posts
 * MSG_CITY_LIST_READY so the handler can choose the default city.
 */
package com.garrilin.czbbb.activity.frags;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.CityInfo;
import com.garrilin.czbbb.model.HttpResult;

import java.util.HashMap;
import java.util.Map;

class LoadCityListTask implements Runnable{
	final StoreListFragment fragment;

	LoadCityListTask(StoreListFragment storeListFragment)
	{	this.fragment=storeListFragment;
	}

	public void run() {
		try {
			Map<String,Object> params = new HashMap<String,Object>();
			params.put("cityId", 0);
			HttpResult result = ApplicationTool.getInstance().service.postData(params,
					"70");
			fragment.cityList = JSONArray.parseArray(JSON.toJSONString(JSON.toJSON(result.getData())),
					CityInfo.class);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This is posted even after an exception. cityList then keeps its earlier value, and a
		// null there makes the handler show a toast.
		fragment.messageHandler.sendEmptyMessage(fragment.MSG_CITY_LIST_READY);
	}
}
