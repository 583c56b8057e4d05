package com.garrilin.czbbb.activity.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.telephony.SmsMessage;

/**
 * Picks the verification code out of incoming SMS and hands it to the activity's handler as
 * WHAT_VERIFY_CODE.
 */
public class LoginActivity$SmsReceiver extends BroadcastReceiver {

	final LoginActivity activity;

	public LoginActivity$SmsReceiver(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		//判断接收的内容是否包含验证码
		if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				// Each element is the raw byte[] of one message part.
				Object[] pdus = (Object[]) bundle.get("pdus");
				SmsMessage[] messages = new SmsMessage[pdus.length];
				for (int i = 0; i < pdus.length; i++) {
					messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
				}
				for (SmsMessage message : messages) {
					String content = message.getMessageBody();//获得信息的内容
					String code = "【车主帮】注册验证码";
					int start = content.indexOf(code);
					if (start > -1) {
						// The code is the text from the end of the marker up to the next '，'.
						int end = content.indexOf("，", start);
						if (end > 0) {
							content = content.substring(start + code.length(), end);
							// Goes through the handler so the EditText is updated on the main
							// thread.
							Message msg = activity.handler.obtainMessage(LoginHandler.WHAT_VERIFY_CODE, content);
							msg.sendToTarget();
						}
					}

				}
			}
		}
	}

}
