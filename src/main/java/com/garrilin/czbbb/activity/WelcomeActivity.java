/*
 * Welcome screen that chooses a route on every resume. With a network, a first run opens the help
 * guide at once, and any other run posts navigation to MainActivity 3 seconds later. Without a
 * network it shows a dialog (asking to turn on WIFI or mobile data) whose button triggers the same
 * navigation.
 */
package com.garrilin.czbbb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.garrilin.carservice.ApplicationTool;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.utils.CommonUtils;
import com.garrilin.util.NetworkUtil;

public class WelcomeActivity extends BaseActivity{
	/**
	 * WelcomeHandler matches the literal 104, so the two values must stay equal.
	 */
	public final int navigateMessage = 104;
	Handler handler;

	/**
	 * Creating the handler in the constructor means it exists before onResume posts to it.
	 */
	public WelcomeActivity() {
		super();
		handler = new WelcomeHandler(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (NetworkUtil.isNetworkConnected(this)) {
			if (ApplicationTool.getInstance().isFirstRun()) {
				startActivity(new Intent(this, InitialStartActivity.class));
				finish();
			} else {
				handler.sendEmptyMessageDelayed(navigateMessage, 3000);
			}
		} else {
			CommonUtils.showMessageDialog(this, "请先开启WIFI或者数据网络", new NetworkDialogListener(this));
		}
	}
	
	/** The pending hand-on is dropped when the screen leaves; onResume posts it again. */
	@Override
	protected void onPause() {
		super.onPause();
		handler.removeMessages(navigateMessage);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
