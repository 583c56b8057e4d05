/*
 * Background login. It refreshes the session, calls the service's login, and only if that returns
 * ret 1 calls loginOrder with the same phone number and code. Each call stores its result in the
 * activity's loginResult. The outcome goes to LoginHandler as success, as a failure carrying the
 * server message, or as an error toast.
 */
package com.garrilin.czbbb.activity.login;

import android.os.Message;

import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.utils.CommonUtils;

import java.net.SocketException;

/**
 * 登录任务
 */
class LoginTask implements Runnable {
	final LoginActivity	activity;
	private final String	phone;
	private final String	verifyCode;
	private final String	inviteCode;

	LoginTask(LoginActivity activity, String phone, String verifyCode, String inviteCode) {
		super();
		this.activity = activity;
		this.phone = phone;
		this.verifyCode = verifyCode;
		this.inviteCode = inviteCode;
	}

	@Override
	public void run() {
		// Both calls must return ret 1 for a success; a non-1 ret at either step stops there and
		// reports that step's message.
		try {
			CommonUtils.refreshSession(activity.getApplicationContext(), false);
			activity.loginResult = ApplicationTool.getInstance().service.login(phone, verifyCode, inviteCode);
			if (activity.loginResult.getRet() == 1) {
				activity.loginResult = ApplicationTool.getInstance().service.loginOrder(phone, verifyCode);
				if (activity.loginResult.getRet() == 1) {
					activity.handler.sendEmptyMessage(LoginHandler.WHAT_LOGIN_SUCCESS);
				} else {
					Message msg = activity.handler.obtainMessage(LoginHandler.WHAT_LOGIN_FAILED,
							activity.loginResult == null ? "内部错误" : activity.loginResult.getMsg());
					msg.sendToTarget();
				}
			} else {
				Message msg = activity.handler.obtainMessage(LoginHandler.WHAT_LOGIN_FAILED,
						activity.loginResult == null ? "内部错误" : activity.loginResult.getMsg());
				msg.sendToTarget();
			}
		} catch (SocketException e) {
			// Socket failures get their own retry message; any other exception is reported as a
			// general communication failure below.
			Message msg = activity.handler.obtainMessage(LoginHandler.WHAT_LOGIN_SOCK_ERROR, "连接失败，请稍后再试");
			msg.sendToTarget();
		} catch (Exception e) {
			Message msg = activity.handler.obtainMessage(LoginHandler.WHAT_LOGIN_ERROR, "连接通信失败，请稍后再试");
			msg.sendToTarget();
		}
	}
}
