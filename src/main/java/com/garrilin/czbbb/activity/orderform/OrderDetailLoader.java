/*
 * Worker thread that reloads the current order. It posts the order id and table suffix to the
 * order service with request code "46", replaces activity.order with the parsed reply, and signals
 * the detail handler.
 */
package com.garrilin.czbbb.activity.orderform;

import com.alibaba.fastjson.JSON;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.model.OrderInfo;

import java.util.HashMap;
import java.util.Map;

class OrderDetailLoader extends Thread {

	final OrderFormDetail activity;

	OrderDetailLoader(OrderFormDetail activity) {
		super();
		this.activity = activity;
	}

	public void run() {
		Map param = new HashMap();
		param.put("orderId", activity.order.getId());
		param.put("tabNameSuffix", activity.order.getTabNameSuffix());
		try {
			HttpResult result = ApplicationTool.getInstance().service.postOrderData(param,
					"46");
			if (result.getRet() == 1 && result != null) {
				Object obj = result.getData();
				String jsonStat = JSON.toJSONString(obj);
				// activity.order is replaced before 1001 is sent, so bindOrder on the main thread
				// sees the fresh order.
				activity.order = JSON.parseObject(jsonStat, OrderInfo.class);
				activity.handler.sendEmptyMessage(1001);
			} else {
				// A ret other than 1 and a thrown exception both send 1002, each with its own
				// message, which the handler shows as a toast.
				activity.handler.obtainMessage(1002, "查询失败")
						.sendToTarget();
			}
		} catch (Exception e) {
			activity.handler.obtainMessage(1002, "查询出错").sendToTarget();
			e.printStackTrace();
		}
	}
}
