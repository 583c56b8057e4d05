/*
 * Handles messages posted to MySaleMsg. After normal dispatch it shows the text in obj as a toast
 * for code 2334 and opens the login screen for 2352; it ignores other codes.
 */
package com.garrilin.czbbb.activity.message;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.garrilin.czbbb.activity.login.LoginActivity;
import com.garrilin.czbbb.utils.CommonUtils;

class MySaleMsgHandler extends Handler {
	final MySaleMsg activity;

	MySaleMsgHandler(MySaleMsg mySaleMsg) {
		activity = mySaleMsg;
	}

	public void dispatchMessage(Message message) {
		super.dispatchMessage(message);
		switch (message.what) {
		case 2334:// msg
			CommonUtils.showToast(activity, message.obj.toString());
			return;

		case 2352:// un login
			activity.startActivity(new Intent(activity, LoginActivity.class));
			return;
		}
	}
}
