/*
 * Sends the coupon id of the message shown in SaleMsgActivity to the service on a worker thread
 * and reports back through the activity's handler. A result code of 0 queues code 54 first, and
 * code 2312 carrying the result always follows.
 */
package com.garrilin.czbbb.activity.message;

import android.os.Message;

import com.garrilin.carservice.ApplicationTool;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.model.HttpResult;

import java.util.HashMap;

class UseCouponRunnable implements Runnable {
	final SaleMsgActivity activity;

	UseCouponRunnable(SaleMsgActivity saleMsgActivity) {
		activity = saleMsgActivity;
	}

	public void run() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("couponInfoId", activity.message.getCouponInfoId());
		HttpResult result = null;
		try {
			result = ApplicationTool.getInstance().service.sendMap(map);
			if (result != null && result.getRet() == 0)
				activity.handler.sendEmptyMessage(54);
		} catch (Exception e) {
			e.printStackTrace();
			result = new HttpResult();
			result.setMsg(activity.getResources().getString(
					R.string.tips_network_down));
		}
		// This message is sent in every case. obj holds the server result, null if sendMap
		// returned null, or a local result with the network-down text after an exception.
		Message msg = new Message();
		msg.obj = result;
		msg.what = 2312;
		activity.handler.sendMessage(msg);
	}
}
