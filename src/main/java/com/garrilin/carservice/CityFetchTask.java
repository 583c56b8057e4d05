/*
 * Runs FetchCitiesTask.loadCities on a worker thread, stores the result in
 * QueryCityInfo.cityResult, then sends CityHandler.LOADED so the picker opens on the handler's
 * thread.
 */
package com.garrilin.carservice;

import com.garrilin.czbbb.activity.weizhang.FetchCitiesTask;
import com.garrilin.czbbb.model.WeizhangCityResult;

/**
 * 后台取违章查询支持的城市(与违章查询界面共用FetchCitiesTask.loadCities)，取到后交给CityHandler
 */
class CityFetchTask implements Runnable {
	final QueryCityInfo owner;

	CityFetchTask(QueryCityInfo owner) {
		this.owner = owner;
	}

	public void run() {
		WeizhangCityResult result = FetchCitiesTask.loadCities();
		// A null result sends nothing, so the city picker never opens for this fetch.
		if (result != null) {
			owner.cityResult = result;
			owner.handler.sendEmptyMessage(CityHandler.LOADED);
		}
	}
}
