/*
 * Static helpers over app state. The push-bound flag lives in PrefsStore under KEY_PUSH_BOUND and
 * reads false until it is set, foreground checks go to BaseActivity, and a notification tap
 * relaunches the app through its launch intent.
 */
package com.garrilin.czbbb.utils;

import android.content.Context;
import android.content.Intent;

import com.garrilin.carservice.PrefsStore;
import com.garrilin.czbbb.activity.BaseActivity;

/**
 * 推送和应用状态的工具
 */
public class AppUtils {

	static final String KEY_PUSH_BOUND = "keyPushBound";

	/**
	 * 推送是否已绑定(绑定信息已上传)
	 */
	public static boolean isPushBound(Context context) {
		return new PrefsStore(context).getBoolean(KEY_PUSH_BOUND, false);
	}

	public static void setPushBound(Context context, boolean bound) {
		new PrefsStore(context).putBoolean(KEY_PUSH_BOUND, bound);
	}

	/**
	 * 该界面是否正显示在前台
	 */
	public static boolean isActivityRunning(Context context, String className) {
		return BaseActivity.isResumed(className);
	}

	/**
	 * 点击通知：打开应用
	 */
	public static void openNotification(Context context, String description) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// NEW_TASK is needed because the context here need not be an Activity, and Android
		// requires the flag when an activity is started from any other kind of context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
