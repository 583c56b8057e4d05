/*
 * Settings screen that shows the app version and links to feedback and an online update check. The
 * check runs VersionCheckRunnable on a worker thread, with VersionCheckHandler and the two message
 * codes kept on this activity for the result.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.utils.CommonUtils;

public class SettingActivity extends FragmentActivity {
	final int msgUpdateOk = 13001;

	final int msgUpdateFail = 13002;

	Dialog loadingDialog;

	Handler handler = new VersionCheckHandler(this);

	public void aboutUs(View view) {
		CommonUtils.showToast(this, "爱车助手");
	}

	public void feedback(View view) {
		startActivity(new Intent(this, FeedbackActivity.class));
	}

	public void finish(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);

		TextView descText = (TextView) findViewById(R.id.descText);
		// The label is "v" followed by the version name, for example "v1.2.0".
		descText.setText("v" + CommonUtils.getVersionName(this));
	}

	public void updateOnline(View view) {
		// A dialog from an earlier check is dismissed before the field is replaced, so repeated
		// taps never leave an older dialog on screen.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}

		loadingDialog = CommonUtils.createLoadingDialog(this, "正在获取数据~");
		loadingDialog.show();

		new Thread(new VersionCheckRunnable(this)).start();
	}
}
