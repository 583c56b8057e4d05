/*
 * Checks the current order with the server. A ret of 0 starts a silent login whose success reloads
 * coupons through CheckOrderCallback. Any other result goes to the handler as message 1100.
 */
package com.garrilin.czbbb.activity.orderform;

import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.HttpResult;

class OrderCheckTask implements Runnable {
	final CommitOrderActivity activity;

	OrderCheckTask(CommitOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			HttpResult result = ApplicationTool.getInstance().service.postData(activity.orderInfo, "44");
			if (result != null && result.getRet() == 0) {
				// 如果未登录，尝试静默登录;
				ApplicationTool.getInstance().ensureLogin(false, new CheckOrderCallback(this));
			} else {
				activity.handler.obtainMessage(1100, result).sendToTarget();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The empty message has a null obj, so the handler's 1100 branch must cope with a
			// missing result.
			activity.handler.sendEmptyMessage(1100);
		}

	}

}
