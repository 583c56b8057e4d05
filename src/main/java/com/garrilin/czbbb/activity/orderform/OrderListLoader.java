/*
 * Runnable that loads one page of orders with statusKey 2 and the activity's page size through
 * request code "45", then signals the activity's handler.
 */
package com.garrilin.czbbb.activity.orderform;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.model.OrderInfo;

import java.util.HashMap;
import java.util.Map;

class OrderListLoader implements Runnable {
	final MyOrderFormActivity activity;
	private final int pageNo;

	OrderListLoader(MyOrderFormActivity activity, int pageNo) {
		this.activity = activity;
		this.pageNo = pageNo;
	}

	public void run() {
		try {
			Map param = new HashMap();
			param.put("pageNo", pageNo);
			param.put("statusKey", Integer.valueOf(2));
			param.put("pageSize", Integer.valueOf(activity.pageSize));
			HttpResult result = ApplicationTool.getInstance().service
					.postOrderData(param, "45");
			// On ret 1, allOrders is replaced by this page before 2342 is sent, so the handler
			// must merge it, for example through addOrders. ret 0 sends 211, and any other ret
			// sends nothing.
			if (result.getRet() == 1) {
				Object obj = result.getData();
				String jsonStat = JSON.toJSONString(JSON.toJSON(obj));
				activity.allOrders = JSONArray.parseArray(jsonStat,
						OrderInfo.class);
				activity.handler.sendEmptyMessage(2342);
			} else if (result.getRet() == 0) {
				activity.handler.sendEmptyMessage(211);
			}
		} catch (Exception e) {
			// Any exception, including a null result, sends 2334 with an HttpResult whose message
			// describes a network failure.
			HttpResult result = new HttpResult();
			result.setMsg("获取失败,网络问题!");
			activity.handler
					.obtainMessage(2334, result)
					.sendToTarget();
		}
	}
}
