/*
 * Fetches the stored query result for one queryId through API method 133 on a background thread.
 * On success it sets owner.httpResult first and then posts owner.msgLoadOk, so the handler reads a
 * filled field; any other outcome ends in a toast.
 */
package com.garrilin.czbbb.activity.weizhang;

import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.net.ApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 推送来的违章通知：按queryId取查询结果(方法133)，取到后交给WeizhanginfoHandler(1001)
 */
class QueryInfoTask implements Runnable {
	final WeizhanginfoActivity owner;
	private final int queryId;

	QueryInfoTask(WeizhanginfoActivity owner, int queryId) {
		this.owner = owner;
		this.queryId = queryId;
	}

	public void run() {
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("queryId", queryId);
			HttpResult result = new ApiClient(owner.getApplicationContext()).sendMapToMethod(params, "133");
			// Only ret 1 counts as success; a null result, any other ret or an exception all fall
			// through to the toast.
			if (result != null && result.getRet() == 1) {
				owner.httpResult = result;
				owner.handler.obtainMessage(owner.msgLoadOk).sendToTarget();
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 不能发1002：推送打开时没有"weizhangQueryResult"
		owner.runOnUiThread(new QueryInfoFailedRunnable(this));
	}
}
