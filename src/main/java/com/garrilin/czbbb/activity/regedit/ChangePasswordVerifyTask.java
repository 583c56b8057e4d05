/*
 * Asks the service, under request type "3", to text a verification code to the activity's phone
 * number. It posts the answer as message 132 with the result in msg.obj.
 */
package com.garrilin.czbbb.activity.regedit;

import android.os.Message;

import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.HttpResult;

import java.util.HashMap;
import java.util.Map;

class ChangePasswordVerifyTask implements Runnable {

	final ChangePasswordActivity activity;

	ChangePasswordVerifyTask(final ChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Stays null when postData throws, so the handler dismisses the dialog but shows no toast.
		HttpResult result = null;
		Map<String, String> params = new HashMap<String, String>();
		params.put("telephone", activity.phoneNumber);
		try {
			result = ApplicationTool.getInstance().service.postData(params,
					"3");
		} catch (Exception e) {
			e.printStackTrace();
		}
		Message msg = new Message();
		msg.obj = result;
		msg.what = 132;
		activity.handler.sendMessage(msg);
	}

}
