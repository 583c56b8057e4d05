package com.garrilin.czbbb.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.garrilin.carservice.ApplicationTool;

import java.net.SocketException;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 公共工具类
 */
public class CommonUtils {

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * 读取application的meta-data，没有时返回null
	 */
	public static String getMetaValue(Context context, String name) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			return info.metaData == null ? null : info.metaData.getString(name);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * 11位手机号码
	 */
	public static boolean isPhoneNumber(String str) {
		return str != null && str.matches("^1\\d{10}$");
	}

	/**
	 * 带提示文字的进度框，由调用者显示
	 */
	public static Dialog showProgressDialog(Context context, String msg) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(msg);
		dialog.setCancelable(false);
		return dialog;
	}

	/**
	 * 清除服务器会话的cookie，登录从新的会话开始；orderOnly时只清除订单服务器的
	 */
	public static void refreshSession(Context context, boolean orderOnly) throws SocketException {
		ApplicationTool app = ApplicationTool.getInstance();
		clearCookies(app.orderHttpClient);
		if (!orderOnly) {
			clearCookies(app.czbbbHttpClient);
		}
	}

	static void clearCookies(DefaultHttpClient client) {
		if (client != null) {
			client.getCookieStore().clear();
		}
	}
}
