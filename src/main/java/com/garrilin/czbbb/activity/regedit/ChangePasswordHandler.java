/*
 * Runs on the main thread and turns the password tasks' message codes into UI steps. 132 carries
 * the SMS request result in msg.obj, 1240 reads the submit result from the activity, and 1230
 * closes the screen.
 */
package com.garrilin.czbbb.activity.regedit;

import android.os.Handler;
import android.os.Message;

import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.utils.CommonUtils;

class ChangePasswordHandler extends Handler {

	final ChangePasswordActivity activity;

	ChangePasswordHandler(final ChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message msg) {

		switch (msg.what) {
		case 132:
			activity.progressDialog.dismiss();
			HttpResult result = (HttpResult) msg.obj;
			if (result != null) {
				CommonUtils.showToast(activity, result.getMsg());
			}
			break;
		case 1230:
			activity.finish();
			break;
		case 1240:
			activity.progressDialog.dismiss();
			if (activity.result != null) {
				CommonUtils.showToast(activity, activity.result.getMsg());
			}
			break;
		default:
			break;
		}
	}

}
