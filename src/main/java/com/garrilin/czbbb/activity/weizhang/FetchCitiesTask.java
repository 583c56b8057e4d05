/*
 * Downloads and parses the list of cities the violation query supports, off the UI thread, and
 * hands the list to the activity. run stores the list in activity.cityResult before it posts
 * CityResultHandler.LOADED, so the handler finds the field already filled when the message
 * arrives; on failure no message is sent at all.
 */
package com.garrilin.czbbb.activity.weizhang;

import com.alibaba.fastjson.JSON;
import com.garrilin.czbbb.model.WeizhangCityResult;
import com.garrilin.util.HttpUtil;

/**
 * 后台取违章查询支持的城市(违章查询接口的城市列表)，取到后交给CityResultHandler
 */
public class FetchCitiesTask implements Runnable {
	static final String CITY_URL = "http://apis.haoservice.com/weizhang/citys";
	final WeizhangActivity activity;

	FetchCitiesTask(WeizhangActivity activity) {
		this.activity = activity;
	}

	/**
	 * 违章查询支持的城市，按省份分组；取不到时为null
	 */
	public static WeizhangCityResult loadCities() {
		try {
			WeizhangCityResult result = JSON.parseObject(HttpUtil.get(CITY_URL), WeizhangCityResult.class);
			// A parsed body with no result list counts as a failure, the same as a network or
			// parse exception.
			return result != null && result.getResult() != null ? result : null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public void run() {
		WeizhangCityResult result = loadCities();
		if (result != null) {
			activity.cityResult = result;
			activity.handler.sendEmptyMessage(CityResultHandler.LOADED);
		}
	}
}
