/*
 * Gives FragmentActivity screens the same registration with ApplicationTool and the same
 * foreground tracking as BaseActivity, writing BaseActivity.resumedClassName directly, which
 * package access allows.
 */
package com.garrilin.czbbb.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.garrilin.carservice.ApplicationTool;

/**
 * 带Fragment的界面的基类：登记到ApplicationTool，退出时由shutdownAll关闭
 */
public class BaseFragmentActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ApplicationTool.getInstance().addActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		BaseActivity.resumedClassName = getClass().getName();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The name is cleared only while it still names this class, so a name set by a different
		// screen is kept.
		if (getClass().getName().equals(BaseActivity.resumedClassName)) {
			BaseActivity.resumedClassName = null;
		}
	}
}
