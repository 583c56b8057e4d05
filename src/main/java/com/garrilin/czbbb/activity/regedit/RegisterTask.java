/*
 * On a worker thread, fills userInfo from the activity's fields and registers through userApi. It
 * then posts 1240 to show the reply and, when ret is 1, posts 1230 a second later to go to the
 * login screen.
 */
package com.garrilin.czbbb.activity.regedit;

import android.os.Message;

import com.garrilin.czbbb.model.HttpResult;

class RegisterTask implements Runnable {

	final RegeditActivity activity;

	RegisterTask(final RegeditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {

			activity.userInfo.setInviteNo(activity.inviteCodeEdit.getText()
					.toString());
			activity.userInfo.setPassword(activity.password);
			activity.userInfo.setTelephone(activity.phoneNumber);
			activity.userInfo.setUserName(activity.phoneNumber);
			activity.userInfo
					.setVerifyNo(activity.verifyCodeEdit.getText().toString());

			activity.userInfo.setMyCarPlateNo(activity.carPlateEdit.getText()
					.toString());
			// Overwrites the user name set from the phone number above, so the nickname field's
			// text is what gets sent, even when it is empty.
			activity.userInfo.setUserName(activity.nicknameEdit.getText()
					.toString());

			activity.result = activity.userApi.regedit(activity.userInfo);
		} catch (Exception e) {
			e.printStackTrace();
			// the failure is shown (1240) in place of an earlier attempt's answer
			activity.result = new HttpResult();
			activity.result.setMsg(e.getMessage());
		}
		Message msg = new Message();
		msg.what = 1240;
		activity.handler.sendMessage(msg);
		// 1230 follows 1240 by a second, so the reply's toast shows before the login screen opens.
		if (activity.result != null && activity.result.getRet() == 1) {
			Message successMsg = new Message();
			successMsg.what = 1230;
			activity.handler.sendMessageDelayed(successMsg, 1000);
		}
	}

}
