/*
 * Asks the server, from a background thread, to send an SMS verification code to the phone number,
 * and reports the outcome to LoginHandler. A result with ret 1 is posted whole so that the handler
 * can read its data. A null or non-1 result posts the server message or a fallback, and any
 * exception posts a communication error.
 */
package com.garrilin.czbbb.activity.login;

import android.os.Message;

import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.HttpResult;

import java.util.HashMap;
import java.util.Map;

/**
 * 发送验证码任务
 */
class SendCodeTask implements Runnable {
	final LoginActivity activity;
	private final String phoneNum;

	SendCodeTask(LoginActivity activity,String phoneNum) {
		super();
		this.activity = activity;
		this.phoneNum = phoneNum;
	}

	@Override
	public void run() {
		Map<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("telephone", phoneNum);
		HttpResult hr;
		try {
			hr = ApplicationTool.getInstance().service.postData(dataMap, "3");
			if (hr != null && hr.getRet().intValue() == 1) {
				Message msg = activity.handler.obtainMessage(LoginHandler.WHAT_SEND_VERIFY_CODE_SUCCESS, hr);
				msg.sendToTarget();
			} else {
				Message msg = activity.handler.obtainMessage(LoginHandler.WHAT_SEND_VERIFY_CODE_FAILED,hr == null ? "内部错误" : hr.getMsg());
				msg.sendToTarget();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Message msg = activity.handler.obtainMessage(LoginHandler.WHAT_SEND_VERIFY_CODE_FAILED,"通信错误，请稍后再试");
			msg.sendToTarget();
		}
	}
}
