/*
 * Fetches the city list for the app's current city on a background thread, stores it in the
 * fragment and posts cityMessage to the fragment's handler.
 */
package com.garrilin.czbbb.activity.frags;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.CityInfo;
import com.garrilin.czbbb.model.HttpResult;

import java.util.HashMap;
import java.util.Map;

class CityListLoader implements Runnable {

	final StoreMapFragment fragment;

	CityListLoader(final StoreMapFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		HttpResult result = null;
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("cityId", ApplicationTool.getInstance().city.getId());
			result = ApplicationTool.getInstance().service.postData(params, "71");

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Only a non-null result with ret 1 updates the cities; a failed request keeps the old
		// list and sends no message.
		if (null != result && result.getRet().intValue() == 1) {
			// The data is serialized back to JSON text and parsed into CityInfo objects; the list
			// is assigned before the message is sent, so the handler reads the new list.
			fragment.cities = JSONArray.parseArray(JSON.toJSONString(JSON.toJSON(result.getData())), CityInfo.class);
			fragment.messageHandler.sendEmptyMessage(fragment.cityMessage);
		}
	}

}
