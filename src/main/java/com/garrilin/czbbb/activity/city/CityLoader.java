/*
 * Requests the city list with cityId 0 on a background thread. When the return code is 1, it
 * parses the data into CityInfo objects, stores them on the activity and in the ApplicationTool
 * cache, and signals dataLoadedMessage. It then always posts resultMessage carrying the
 * HttpResult, which is null if the request threw.
 */
package com.garrilin.czbbb.activity.city;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.CityInfo;
import com.garrilin.czbbb.model.HttpResult;

import java.util.HashMap;
import java.util.Map;

class CityLoader implements Runnable{
		
		final CityListActivity activity;
		CityLoader(CityListActivity activity){
			this.activity = activity;
		}
		
		@Override
		public void run() {
			HttpResult result = null;
			try{
				Map<String, Object> reqMap = new HashMap<String, Object>();
				reqMap.put("cityId", 0);
				result = ApplicationTool.getInstance().service.postData(reqMap, "70");
			}catch(Exception e){
				e.printStackTrace();
			}
			
			if(result != null && result.getRet() == 1){
				// Round-tripping through JSON text lets fastjson turn whatever shape getData
				// returns into a typed CityInfo list.
				activity.cities = JSONArray.parseArray(JSON.toJSONString(JSON.toJSON(result.getData())), CityInfo.class);
				ApplicationTool.getInstance().cities = activity.cities;
				activity.handler.sendEmptyMessage(activity.dataLoadedMessage);
			}
			
			// This is sent after success as well, so the handler gets two messages for one good
			// load.
			activity.handler.obtainMessage(activity.resultMessage, result).sendToTarget();
		}
}
