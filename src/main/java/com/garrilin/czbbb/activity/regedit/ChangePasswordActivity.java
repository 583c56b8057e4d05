/*
 * Resets a password on the reused registration layout: the user asks for an SMS code, then submits
 * the phone number, the new password twice and the code. Each button handler checks the input on
 * the UI thread, shows a loading dialog and starts a background thread. ChangePasswordVerifyTask
 * and ChangePasswordSubmitTask read this activity's fields directly and report back through
 * ChangePasswordHandler, which dismisses the dialog and shows the server message. Because the
 * tasks read phoneNumber, password and verifyCode, those fields must be set before a task is
 * started.
 */
package com.garrilin.czbbb.activity.regedit;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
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

public class ChangePasswordActivity extends BaseActivity {

	/**
	 * Filled by ChangePasswordSubmitTask on its worker thread just before posting, and reused by
	 * every later submit.
	 */
	RegUserInfo userInfo = new RegUserInfo();

	/**
	 * Written by ChangePasswordSubmitTask and read by ChangePasswordHandler on message 1240. If a
	 * later postData call throws, this keeps its previous value.
	 */
	HttpResult result;

	/**
	 * The dialog shown most recently. Tasks are started only after it has been created, so the
	 * handler can dismiss it without a null check.
	 */
	Dialog progressDialog;

	// ubnding views
	EditText phoneEdit;
	EditText newPasswordEdit;
	EditText verifyCodeEdit;

	// internal parameters
	String phoneNumber;
	String password;
	String verifyCode;

	private TelephonyManager telephonyManager;

	// major UI threading
	Handler handler = new ChangePasswordHandler(this);

	ApiClient userApi;

	// initializing layout

	void initViews() {
		// the registration layout is reused; hide the fields a password reset does not need
		findViewById(R.id.txtPlateNo).setVisibility(View.GONE);

		phoneEdit = (EditText) findViewById(R.id.txtPhoneNumber);
		newPasswordEdit = (EditText) findViewById(R.id.txtPassword1);
		verifyCodeEdit = (EditText) findViewById(R.id.txtSms);
		findViewById(R.id.txtInviteNo).setVisibility(View.GONE);
		findViewById(R.id.hasInvitNo_textView).setVisibility(View.GONE);
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		findViewById(R.id.txtCarBrand).setVisibility(View.GONE);
		findViewById(R.id.txtUserName).setVisibility(View.GONE);
		phoneEdit.setText(getLocalPhoneNumber());
	}

	/**
	 * Returns the SIM's line number unchanged, which may be null or carry a country prefix.
	 * RegeditActivity strips +86, but this method does not.
	 */
	public String getLocalPhoneNumber() {
		return telephonyManager.getLine1Number();
	}

	// click handlers
	public void finish(View view) {
		this.finish();
	}

	public void getVerifyNo(View view) {
		phoneNumber = phoneEdit.getText().toString();
		if (!CommonUtils.isPhoneNumber(phoneNumber)) {
			CommonUtils.showToast(this, "请输入正确的手机号码~");
			return;

		}
		// Dismisses any dialog still open, so only the newest one shows and the handler later
		// closes it.
		if (progressDialog != null)
			progressDialog.dismiss();
		progressDialog = CommonUtils.createLoadingDialog(this, "正在提交申请~");
		progressDialog.show();
		new Thread(new ChangePasswordVerifyTask(this)).start();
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
		((Button) findViewById(R.id.btnRightTop)).setText("修改密码");
		userApi = new ApiClient(this);
		initViews();
	}

	public void regedit(View view) {
		phoneNumber = phoneEdit.getText().toString();
		password = newPasswordEdit.getText().toString();
		verifyCode = verifyCodeEdit.getText().toString();
		// The mismatch is checked first, so two empty passwords match and fall through to the
		// emptiness check below.
		if (!password
				.equals(((EditText) findViewById(R.id.txtPassword2)).getText()
						.toString())) {
			CommonUtils.showToast(this, "两次输入密码不一致！");
			return;
		}

		if (CommonUtils.isEmpty(password) || CommonUtils.isEmpty(phoneNumber)
				|| CommonUtils.isEmpty(verifyCodeEdit.getText().toString())) {
			CommonUtils.showToast(this, "请填写完整信息,不能为空!");
			return;
		}

		if (progressDialog != null)
			progressDialog.dismiss();
		progressDialog = CommonUtils.createLoadingDialog(this, "正在注册...");
		progressDialog.show();
		new Thread(new ChangePasswordSubmitTask(this)).start();

	}

}
