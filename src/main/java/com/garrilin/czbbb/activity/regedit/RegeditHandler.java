/*
 * Applies the registration tasks' results on the main thread. It closes the loading dialog and
 * shows server replies as toasts, updates the code button during the countdown, and fills in the
 * SMS code. After a successful registration it opens the login screen.
 */
package com.garrilin.czbbb.activity.regedit;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.login.LoginActivity;
import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.utils.CommonUtils;

class RegeditHandler extends Handler {

	final RegeditActivity activity;

	RegeditHandler(final RegeditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message msg) {

		switch (msg.what) {
		case 132:
			activity.progressDialog.dismiss();
			HttpResult result = (HttpResult) msg.obj;
			if (result != null) {
				// A ret of 1 means the code request was accepted; otherwise the server's own
				// message is shown.
				if (result.getRet() == 1) {
					CommonUtils.showToast(activity, "验证码正在通过短信发送到您的手机上，请留意。");
				} else
					CommonUtils.showToast(activity, result.getMsg());
			}
			break;

		case 1001:
			Integer sec = (Integer) msg.obj;
			// The 0 tick ends the countdown by restoring the button text and clearing codeSending,
			// so a new code can be requested.
			if (sec != null && sec == 0) {
				activity.codeSending = false;
				((Button) activity.findViewById(R.id.btnVerifyCode))
						.setText("获取验证码");
				break;
			}
			((Button) activity.findViewById(R.id.btnVerifyCode)).setText("　　"
					+ sec + "秒　");
			break;
		case 1100:
			activity.verifyCodeEdit.setText((String) msg.obj);
			break;
		case 1230:
			activity.startActivity(new Intent(activity, LoginActivity.class));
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
