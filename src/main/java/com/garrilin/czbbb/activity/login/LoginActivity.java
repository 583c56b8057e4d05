/*
 * Login screen where the user enters a phone number, asks for an SMS verification code and logs
 * in, optionally with an invite code. Sending the code and logging in run as SendCodeTask and
 * LoginTask on new threads, and CountdownTask and the SMS receiver feed values back. All of them
 * post to the shared LoginHandler, which updates this activity's views and fields on the main
 * thread. The counting flag blocks a second code request until the countdown reaches 0, and
 * progressDialog is shared by both requests.
 */
package com.garrilin.czbbb.activity.login;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.BaseActivity;
import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.model.RegUserInfo;
import com.garrilin.czbbb.net.ApiClient;
import com.garrilin.czbbb.utils.CommonUtils;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity {

	ApiClient				userApi;

	/** 验证码 edittext */
	EditText				verifyCodeEdit;
	/** 手机号码编辑框 */
	EditText				phoneEdit;
	/** 邀请码 edittext */
	EditText				inviteCodeEdit;

	Dialog					progressDialog;
	Button					verifyButton;

	RegUserInfo				userInfo			= new RegUserInfo();
	/**
	 * Written by LoginTask on its worker thread with the result of the last server call it made.
	 */
	HttpResult				loginResult;
	/**
	 * Created during activity construction, so it is bound to the main thread's looper; the worker
	 * threads and the receiver route all UI changes through it.
	 */
	Handler					handler				= new LoginHandler(this);

	/**
	 * True from a code request until the countdown message for 0 arrives; while it is true,
	 * getVerifyNo ignores taps.
	 */
	boolean					counting			= false;

	private TelephonyManager	telephonyManager;
	SmsReceiver smsReceiver;

	/**
	 * 获取的下一个intent ，如果有的话，登录成功后开启
	 */
	PendingIntent			nextIntent;

	private void initViews() {
		phoneEdit = (EditText) this.findViewById(R.id.phone_num);
		verifyButton = (Button) this.findViewById(R.id.btn_get_verify_no);
		verifyCodeEdit = (EditText) this.findViewById(R.id.verify_no);
		inviteCodeEdit = (EditText) this.findViewById(R.id.invite_code);
		// Must be set before getPhoneNumber runs on the next line, because that method reads it.
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		phoneEdit.setText(getPhoneNumber());
	}

	/**
	 * Returns the SIM line number with a leading +86 removed, e.g. "+8612345678901" becomes
	 * "12345678901"; other numbers, and a null when no number is available, pass through
	 * unchanged.
	 */
	public String getPhoneNumber() {
		String number = telephonyManager.getLine1Number();
		if (number != null && number.startsWith("+86")) {
			number = number.substring(3);
		}

		return number;
	}

	/**
	 * Takes a View so that it can serve as an onClick target from the layout; it just closes the
	 * screen.
	 */
	public void finish(View v) {
		finish();
	}

	/**
	 * 获取验证码
	 * 
	 * @param v
	 */
	public void getVerifyNo(View v) {
		// A new request and countdown start only after the previous countdown has reached 0.
		if (!counting) {
			String phoneNum = phoneEdit.getText().toString();

			if (!CommonUtils.isPhoneNumber(phoneNum)) {
				CommonUtils.showToast(this, "请输入正确的手机号码~");
				return;
			}

			// Set before the threads start, so that a quick second tap is ignored; an invalid
			// number returns earlier and leaves the flag false.
			counting = true;
			// A dialog left over from an earlier request is dismissed before the field is
			// replaced, so it is not left showing.
			if (progressDialog != null) {
				progressDialog.dismiss();
			}

			progressDialog = CommonUtils.createLoadingDialog(this, "正在提交请求~");
			progressDialog.show();
			// Sending and the 60-second countdown run in parallel, so the countdown starts whether
			// or not sending succeeds.
			new Thread(new SendCodeTask(this,  phoneNum )).start();
			new Thread(new CountdownTask(this)).start();
		}
	}

	public void login(View v) {
		String phone = phoneEdit.getText().toString();
		String verifyCode = verifyCodeEdit.getText().toString();
		String inviteCode = inviteCodeEdit.getText().toString();

		// Only the phone number and the code are required; the invite code may be empty.
		if (CommonUtils.isEmpty(phone) || CommonUtils.isEmpty(verifyCode)) {
			CommonUtils.showToast(this, "手机号码、验证码不能为空");
			return;
		}

		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		progressDialog = CommonUtils.createLoadingDialog(this, "正在登录...");
		progressDialog.show();

		// The result comes back through LoginHandler, which dismisses this dialog and then either
		// shows a toast or finishes the activity.
		new Thread(new LoginTask(this, phone, verifyCode, inviteCode)).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mobile_login_activity);
		userApi = new ApiClient(this);
		// Optional PendingIntent from the caller; LoginHandler sends it after a successful login.
		this.nextIntent = getIntent().getParcelableExtra("nextIntent");
		initViews();
	}

	@Override
	protected void onPause() {
		// Paired with the registration in onResume, so SMS are parsed only while the screen is in
		// the foreground, and each resume registers a fresh receiver.
		unregisterReceiver(smsReceiver);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// 注册短信广播
		smsReceiver = new SmsReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.provider.Telephony.SMS_RECEIVED");
		registerReceiver(smsReceiver, filter);
	}
	 

	/**
	 * Searches incoming SMS for the registration code marker and posts the extracted code to the
	 * handler, which fills the verification code field.
	 */
	static class SmsReceiver extends BroadcastReceiver {

		final LoginActivity activity;

		SmsReceiver(LoginActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			//判断接收的内容是否包含验证码
			if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
				Bundle bundle = intent.getExtras();
				if (bundle != null) {
					// Each PDU in the broadcast is parsed into its own SmsMessage, and each
					// message body is searched separately.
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
							// A body that has the marker but no following full-width comma is
							// ignored.
							if (end > 0) {
								// For example, a body of the marker followed by "123456，..."
								// yields "123456": the text from start plus the marker's length up
								// to end.
								content = content.substring(start + code.length(), end);
								Message msg = activity.handler.obtainMessage(LoginHandler.WHAT_VERIFY_CODE, content);
								msg.sendToTarget();
							}
						}

					}
				}
			}
		}

	}
}
