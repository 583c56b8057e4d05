/*
 * For message 104, the welcome screen's navigateMessage, closes the welcome activity and opens
 * MainActivity; every other code is ignored.
 */
package com.garrilin.czbbb.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.garrilin.czbbb.activity.frags.MainActivity;

class WelcomeHandler extends Handler{
	final WelcomeActivity activity;
	WelcomeHandler(WelcomeActivity activity){
		this.activity = activity;
	}
	
	public void dispatchMessage(Message msg) {
			switch (msg.what) {
			// This literal must equal WelcomeActivity.navigateMessage.
			case 104:
				activity.finish();
				activity.startActivity(new Intent(activity, MainActivity.class));
				break;
			}
		}
}
