package com.garrilin.czbbb.activity;

import android.app.Activity;
import android.os.Bundle;

import com.garrilin.carservice.ApplicationTool;

/**
 * 所有界面的基类：登记到ApplicationTool，退出时由shutdownAll关闭
 */
public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ApplicationTool.getInstance().addActivity(this);
	}
}
