/*
 * Registers a new user. The screen collects phone, password twice, SMS code, optional invite code,
 * plate number, nickname and a car model chosen in CarBrandActivity. Requesting a code starts
 * VerifyCodeTask and CountdownTask together. An SMS receiver, registered only while the screen is
 * resumed, fills the code field when the message arrives. Submitting starts RegisterTask, which
 * builds userInfo from the fields and calls userApi. All tasks run on plain threads and report
 * through RegeditHandler using the message codes 132, 1001, 1100, 1230 and 1240.
 */
package com.garrilin.czbbb.activity.regedit;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.BaseActivity;
import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.model.RegUserInfo;
import com.garrilin.czbbb.net.ApiClient;
import com.garrilin.czbbb.utils.CommonUtils;

public class RegeditActivity extends BaseActivity {

	// model for submit
	RegUserInfo userInfo = new RegUserInfo();

	/**
	 * Set by RegisterTask and read by RegeditHandler on message 1240.
	 */
	HttpResult result;

	Dialog progressDialog;

	// ubnding views
	EditText phoneEdit;
	EditText passwordEdit;
	EditText verifyCodeEdit;
	EditText inviteCodeEdit;
	EditText carPlateEdit;
	TextView carBrandView;
	EditText nicknameEdit;
	SmsReceiver smsReceiver;

	// internal parameters
	String phoneNumber;
	String password;
	/**
	 * True from a code request until the countdown's 0 tick, which blocks a second request in the
	 * meantime.
	 */
	boolean codeSending = false;

	private TelephonyManager telephonyManager;

	// major UI threading
	Handler handler = new RegeditHandler(this);

	ApiClient userApi;

	// initializing layout

	private void initViews() {

		carPlateEdit = (EditText) findViewById(R.id.txtPlateNo);
		phoneEdit = (EditText) findViewById(R.id.txtPhoneNumber);
		passwordEdit = (EditText) findViewById(R.id.txtPassword1);
		verifyCodeEdit = (EditText) findViewById(R.id.txtSms);
		inviteCodeEdit = (EditText) findViewById(R.id.txtInviteNo);
		nicknameEdit = (EditText) findViewById(R.id.txtUserName);
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		carBrandView = (TextView) findViewById(R.id.txtCarBrand);
		carBrandView.setOnClickListener(new CarBrandClickListener(this));
		phoneEdit.setText(getLocalPhoneNumber());
	}

	public String getLocalPhoneNumber() {
		String nmber = telephonyManager.getLine1Number();

		// Strips the +86 country prefix, so for example "+8612345678901" becomes "12345678901" and
		// the field holds the local form.
		if (nmber != null && nmber.startsWith("+86")) {
			nmber = nmber.substring(3);
		}

		return nmber;
	}

	// click handlers
	public void finish(View view) {
		this.finish();
	}

	public void getVerifyNo(View view) {
		if (codeSending)
			return;
		phoneNumber = phoneEdit.getText().toString();
		if (!CommonUtils.isPhoneNumber(phoneNumber)) {
			CommonUtils.showToast(this, "请输入正确的手机号码~");
			return;

		}
		codeSending = true;
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		progressDialog = CommonUtils.createLoadingDialog(this, "正在提交申请~");
		progressDialog.show();
		new Thread(new VerifyCodeTask(this)).start();
		// The countdown starts whether or not the code request succeeds.
		new Thread(new CountdownTask(this)).start();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onActivityResult(int, int,
	 * android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 22 is handled. The model array must hold the brand, series, model-year
		// and model ids at indexes 0 to 3 and the display name at index 4.
		if (22 == resultCode) {
			String[] model = data.getStringArrayExtra("model");
			carBrandView.setText(model[4]);
			// If any id is not an integer, a toast asks the user to pick again. The ids parsed
			// before the failure and the name set below are still kept.
			try {
				userInfo.setMyCarBrandId(Integer.valueOf(model[0]));
				userInfo.setMyCarSerialId(Integer.valueOf(model[1]));
				userInfo.setMyCarModelYearId(Integer.valueOf(model[2]));
				userInfo.setMyCarModelId(Integer.valueOf(model[3]));
			} catch (Exception e) {
				CommonUtils.showToast(this, "设置失败，请重新选择！");
			}
			userInfo.setMyCarModelName(model[4]);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// sms broadcast receiver
	public class SmsReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(
					"android.provider.Telephony.SMS_RECEIVED")) {
				Bundle bundle = intent.getExtras();
				if (bundle != null) {
					Object[] pdus = (Object[]) bundle.get("pdus");
					SmsMessage[] messages = new SmsMessage[pdus.length];
					for (int i = 0; i < pdus.length; i++) {
						messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
					}
					int iLen = messages.length;
					for (int i = 0; i < iLen; i++) {
						String smsContent = messages[i].getMessageBody();
						// Only messages containing the fixed registration-code prefix are parsed,
						// and all others are skipped.
						int iFrom = smsContent.indexOf("【车主帮】注册验证码");
						if (iFrom > -1) {
							int iTo = smsContent.indexOf("，", iFrom);
							// For a body such as "<prefix>123456，..." this posts "123456" as
							// message 1100. Without a full-width comma after the prefix, nothing
							// is sent.
							if (iTo > 0) {
								// the code sits between the prefix and the next full-width comma
								String no = smsContent.substring(iFrom
										+ "【车主帮】注册验证码".length(), iTo);
								handler.obtainMessage(
										1100, no)
										.sendToTarget();
							}
						}

					}

				}

			}

		}

	}

	// standard life cycle

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regedit);
		userApi = new ApiClient(this);
		initViews();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {
		// Paired with onResume: each resume registers a fresh receiver and each pause unregisters
		// it. Codes that arrive while the screen is in the background are therefore not filled in.
		unregisterReceiver(smsReceiver);
		super.onPause();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		smsReceiver = new SmsReceiver();
		IntentFilter filter = new IntentFilter(
				"android.provider.Telephony.SMS_RECEIVED");
		registerReceiver(smsReceiver, filter);
	}

	public void regedit(View view) {
		phoneNumber = phoneEdit.getText().toString();
		password = passwordEdit.getText().toString();
		// The mismatch is checked before emptiness, so two empty passwords pass here and stop at
		// the next check. The invite code, plate and nickname are allowed to be empty.
		if (!password
				.equals(((EditText) findViewById(R.id.txtPassword2)).getText()
						.toString())) {
			CommonUtils.showToast(this, "两次输入密码不一致！");
			return;
		}

		if (CommonUtils.isEmpty(password) || CommonUtils.isEmpty(phoneNumber)
				|| CommonUtils.isEmpty(verifyCodeEdit.getText().toString())) {
			CommonUtils.showToast(this, "请填写完整注册信息,不能为空~");
			return;
		}

		if (progressDialog != null)
			progressDialog.dismiss();
		progressDialog = CommonUtils.createLoadingDialog(this, "正在注册...");
		progressDialog.show();
		new Thread(new RegisterTask(this)).start();

	}

	/**
	 * Reveals the invite code field on demand.
	 */
	public void showInvitNoEditor(View view) {
		EditText editor = (EditText) findViewById(R.id.txtInviteNo);
		editor.setVisibility(View.VISIBLE);
	}

}
