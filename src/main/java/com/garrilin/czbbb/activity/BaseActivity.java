/*
 * Registers every screen with ApplicationTool in onCreate and keeps the class name of the
 * foreground screen in a static field that BaseFragmentActivity also writes, so isResumed answers
 * for both kinds of screen.
 */
package com.garrilin.czbbb.activity;

import android.app.Activity;
import android.os.Bundle;

import com.garrilin.carservice.ApplicationTool;

/**
 * 所有界面的基类：登记到ApplicationTool，退出时由shutdownAll关闭
 */
public class BaseActivity extends Activity {

	/** 前台界面的类名 */
	static String resumedClassName;

	/**
	 * className must not be null; when no screen is resumed the answer is false.
	 */
	public static boolean isResumed(String className) {
		return className.equals(resumedClassName);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ApplicationTool.getInstance().addActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumedClassName = getClass().getName();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (getClass().getName().equals(resumedClassName)) {
			resumedClassName = null;
		}
	}
}
