/*
 * Handles messages posted to ResponseMeActivity. Codes 2334 and 2342 both close the progress
 * dialog; 2334 then shows obj as a toast and 2342 builds the list.
 */
package com.garrilin.czbbb.activity.message;

import android.os.Handler;
import android.os.Message;

import com.garrilin.czbbb.utils.CommonUtils;

class ResponseMeHandler extends Handler {
	final ResponseMeActivity activity;

	ResponseMeHandler(ResponseMeActivity respomseMeActivity) {
		activity = respomseMeActivity;
	}

	public void dispatchMessage(Message message) {
		super.dispatchMessage(message);
		switch (message.what) {
		case 2334:// msg
			activity.dialog.dismiss();
			CommonUtils.showToast(activity, message.obj.toString());
			return;
		case 2342:// list
			activity.dialog.dismiss();
			activity.initList();
			return;
		}
	}
}
