/*
 * Main-thread handler for the login screen. It receives results from the send-code task, the login
 * task, the countdown and the SMS receiver, and applies them to LoginActivity's views and fields.
 * The message's what code picks a branch, and obj carries the payload: a String message, an
 * Integer count or an HttpResult. Every network outcome dismisses the shared progress dialog. Only
 * a successful login sends the pending next intent, sets RESULT_OK and finishes the activity.
 */
package com.garrilin.czbbb.activity.login;

import android.app.Activity;
import android.app.PendingIntent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.utils.CommonUtils;

class LoginHandler extends Handler {
	
	public static final int	WHAT_LOGIN_SUCCESS	= 1001;
	public static final int	WHAT_LOGIN_FAILED		= 1002;
	public static final int	WHAT_LOGIN_SOCK_ERROR		= 1003;
	public static final int	WHAT_LOGIN_ERROR		= 1004;
	
	
	/** 发送验证码成功 */
	public static final int WHAT_SEND_VERIFY_CODE_SUCCESS		= 1100;
	/** 发送验证码失败 */
	public static final int WHAT_SEND_VERIFY_CODE_FAILED		= 1101;
	
	/** 验证码倒计时 */
	public static final int WHAT_COUNT_DOWN		= 1011;
	/**获取到真实的验证码*/
	public static final int WHAT_VERIFY_CODE		= 1012;

	final LoginActivity				loginActivity;

	LoginHandler(LoginActivity loginActivity) {
		super();
		this.loginActivity = loginActivity;
	}

	/**
	 * Overrides dispatchMessage rather than handleMessage, so messages are handled here directly;
	 * codes without a case are ignored.
	 */
	@Override
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
			case WHAT_LOGIN_SOCK_ERROR: {
				loginActivity.progressDialog.dismiss();
				CommonUtils.showToast(loginActivity, (String) msg.obj);
				break;
			}
			case WHAT_LOGIN_FAILED: {
				loginActivity.progressDialog.dismiss();
				CommonUtils.showToast(loginActivity, (String) msg.obj);
				break;
			}
			case WHAT_LOGIN_ERROR: {
				loginActivity.progressDialog.dismiss();
				CommonUtils.showToast(loginActivity, (String) msg.obj);
				break;
			}
			case WHAT_LOGIN_SUCCESS: {
				loginActivity.progressDialog.dismiss();
				
				if (loginActivity.nextIntent != null) {
					try {
						// Sent before finishing, so the caller's follow-up screen opens once login
						// succeeds; a cancelled intent is only logged, and login still completes.
						loginActivity.nextIntent.send();
					} catch (PendingIntent.CanceledException e) {
						e.printStackTrace();
					}
				}
				
				// Returns the launching intent with RESULT_OK, so a caller that used
				// startActivityForResult sees the success.
				loginActivity.setResult(Activity.RESULT_OK, loginActivity.getIntent());
				loginActivity.finish();
				break;
			}
			case WHAT_COUNT_DOWN: {
				Integer s = (Integer) msg.obj;
				// At 0 the counting flag is cleared so that a new request is accepted, and the
				// label is restored; any other value shows the seconds, e.g. 42 becomes "42秒"
				// padded with full-width spaces.
				if (s != null && s == 0) {
					loginActivity.counting = false;
					((Button) loginActivity.findViewById(R.id.btn_get_verify_no)).setText("获取验证码");
				} else {
					((Button) loginActivity.findViewById(R.id.btn_get_verify_no)).setText("　　"+s+"秒　");
				}
				break;
			}
			case WHAT_VERIFY_CODE:{
				loginActivity.verifyCodeEdit.setText((String)msg.obj);
				break;
			}
			case WHAT_SEND_VERIFY_CODE_SUCCESS:{
				loginActivity.progressDialog.dismiss();
				// A null data value, or any value other than "has registered", makes the invite
				// field visible again.
				HttpResult hr = (HttpResult)msg.obj;
				//已经注册的号码不显示邀请码输入框
				if(hr.getData()!=null && "has registered".equals(hr.getData())){
					loginActivity.inviteCodeEdit.setVisibility(View.GONE);
				}else{
					loginActivity.inviteCodeEdit.setVisibility(View.VISIBLE);
				}
				CommonUtils.showToast(loginActivity, "验证码正在通过短信发送到您的手机上，请留意。");
				break;
			}
			case WHAT_SEND_VERIFY_CODE_FAILED:{
				loginActivity.progressDialog.dismiss();
				CommonUtils.showToast(loginActivity, (String) msg.obj);
				break;
			}
		}
	}

}
