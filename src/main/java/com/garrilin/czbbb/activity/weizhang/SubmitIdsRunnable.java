/*
 * Posts the given setting ids to API method 132 off the UI thread and forwards the outcome to the
 * activity's handler. Message 1002 carries the HttpResult whatever its ret, and any exception
 * sends 1003.
 */
package com.garrilin.czbbb.activity.weizhang;

import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.net.ApiClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SubmitIdsRunnable implements Runnable {
	final WeizhangTongzhiActivity owner;
	private final List ids;

	SubmitIdsRunnable(WeizhangTongzhiActivity owner, List ids) {
		this.owner = owner;
		this.ids = ids;
	}

	@Override
	public void run() {
		try {
			Map<String, Object> parame = new HashMap<String, Object>();
			parame.put("ids", ids);
			
			ApiClient apiClient = new ApiClient(owner.getApplicationContext());
			HttpResult result = apiClient.sendMapToMethod(parame, "132");

			owner.handler.obtainMessage(1002, result).sendToTarget();
			
		} catch (Exception e) {
			e.printStackTrace();
            owner.handler.sendEmptyMessage(1003);
		}
	}
}
