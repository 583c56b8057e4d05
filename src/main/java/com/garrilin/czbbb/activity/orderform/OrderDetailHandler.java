/*
 * Main-thread side of the order detail refresh: it takes the codes sent by OrderDetailLoader and
 * updates the detail screen.
 */
package com.garrilin.czbbb.activity.orderform;

import android.os.Handler;
import android.os.Message;

import com.garrilin.czbbb.utils.CommonUtils;

class OrderDetailHandler extends Handler {
	final OrderFormDetail activity;

	OrderDetailHandler(OrderFormDetail activity) {
		super();
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1001:
			/* 查询我的订单成功 */
			activity.bindOrder();
			break;

		case 1002:// 查询失败
			CommonUtils.showToast(activity, (String) msg.obj);
			break;
		}
		// Runs after every message, including unknown codes, so the progress dialog always closes
		// once a result arrives.
		activity.progressDialog.dismiss();
	}
}
