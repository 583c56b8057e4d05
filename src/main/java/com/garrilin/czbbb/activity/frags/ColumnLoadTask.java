/*
 * Runs on a worker thread. It fetches two column key lists from the service, stores them on
 * MainActivity, syncs them (the second with prices), then asks the service to load advertising
 * info.
 */
package com.garrilin.czbbb.activity.frags;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.ColumnKey;
import com.garrilin.czbbb.model.HttpResult;

import java.util.HashMap;
import java.util.Map;

/**
 * 加载栏目的任务
 *
 */
class ColumnLoadTask implements Runnable {
	final MainActivity activity;

	ColumnLoadTask(final MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void run() {
		HttpResult result;
		Map<String, Object> params = new HashMap<String, Object>();
		Map<String, Object> params2 = new HashMap<String, Object>();
		// latestDate is sent only when the activity holds a non-zero last-created date for that
		// group: group 1 for the first request, group 2 for the second.
		if (activity.getLastCreatedDate(1) != 0) {
			params.put("latestDate", activity.getLastCreatedDate(1));
		}
		if (activity.getLastCreatedDate(2) != 0) {
			params2.put("latestDate", activity.getLastCreatedDate(2));
		}
		// Both requests share one try. If the first request or its parse throws, the second
		// request and both syncs are skipped.
		try {
			result = ApplicationTool.getInstance().service.postData(params, "73");
			activity.columnKeys = JSONArray.parseArray(
					JSON.toJSONString(result.getData()), ColumnKey.class);
			result = ApplicationTool.getInstance().service.postData(params2, "72");
			activity.storeColumnKeys = JSONArray.parseArray(
					JSON.toJSONString(result.getData()), ColumnKey.class);
			activity.syncColumnKeys(activity.columnKeys);
			activity.syncColumnKeysWithPrice(activity.storeColumnKeys);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Ad info loads in its own try, so it still runs when the column requests fail.
		try {
			ApplicationTool.getInstance().service.loadAdvInfos();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

}
