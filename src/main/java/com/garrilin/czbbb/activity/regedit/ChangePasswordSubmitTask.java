/*
 * On a worker thread, sends the new password, phone number and SMS code to the service under
 * request type "4". It then always posts 1240 and, when ret is 1, also posts a delayed 1230.
 */
package com.garrilin.czbbb.activity.regedit;

import com.garrilin.carservice.ApplicationTool;

class ChangePasswordSubmitTask implements Runnable {

	final ChangePasswordActivity activity;

	ChangePasswordSubmitTask(final ChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.userInfo.setPassword(activity.password);
			activity.userInfo.setTelephone(activity.phoneNumber);
			activity.userInfo.setVerifyNo(activity.verifyCode);
			activity.result = ApplicationTool.getInstance().service.postData(
					activity.userInfo, "4");

		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.handler.sendEmptyMessage(1240);
		// The one-second delay means the screen closes about a second after the reply's toast is
		// shown.
		if (activity.result != null && activity.result.getRet() == 1) {
			activity.handler.sendEmptyMessageDelayed(1230,
					1000);
		}
	}

}
