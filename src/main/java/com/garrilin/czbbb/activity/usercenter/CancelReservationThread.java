/*
 * Background thread that posts one reservation to the service under code "82" and reports the
 * outcome to the activity's handler. Success sends what 1001; every other outcome, including a
 * thrown exception, sends 1002 with a message text.
 */
package com.garrilin.czbbb.activity.usercenter;

import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.model.ReservationInfo;

class CancelReservationThread extends Thread {
	private final ReservationInfo reservation;
	final MyReservateActivity activity;

	CancelReservationThread(MyReservateActivity activity,
			ReservationInfo reservation) {
		this.activity = activity;
		this.reservation = reservation;
	}

	@Override
	public void run() {
		try {
			HttpResult hr = ApplicationTool.getInstance().service.postData(
					reservation, "82");
			// Return code 1 is success, and -1 and 0 each get their own message. Any other code,
			// or any exception from the call or these checks, falls to the generic failure
			// message.
			if (hr != null && hr.getRet().intValue() == 1) {
				activity.handler.obtainMessage(
						1001, "取消成功")
						.sendToTarget();
			} else if (hr.getRet().intValue() == -1) {
				activity.handler.obtainMessage(
						1002, "取消失败")
						.sendToTarget();
			} else if (hr.getRet().intValue() == 0) {
				activity.handler.obtainMessage(
						1002, "用户未登陆")
						.sendToTarget();
			} else {
				activity.handler.obtainMessage(
						1002, "取消出错")
						.sendToTarget();
			}
		} catch (Exception e) {
			activity.handler.obtainMessage(1002, "取消出错").sendToTarget();
		}
	}
}
