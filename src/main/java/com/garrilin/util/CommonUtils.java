package com.garrilin.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.io.File;
import java.util.Date;

/**
 * 公共工具类，与com.garrilin.czbbb.utils.CommonUtils相同的方法交给它
 */
public class CommonUtils {

	public static boolean isEmpty(String str) {
		return com.garrilin.czbbb.utils.CommonUtils.isEmpty(str);
	}

	public static void showToast(Context context, String msg) {
		com.garrilin.czbbb.utils.CommonUtils.showToast(context, msg);
	}

	public static void showErrorToast(Context context, String msg) {
		showToast(context, msg);
	}

	public static void showMessage(Context context, String msg) {
		showToast(context, msg);
	}

	/**
	 * 提示框：确定按钮交给listener(没有时只关闭)，取消按钮关闭
	 */
	public static void showMessageDialog(Context context, String msg, DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(context).setTitle("提示").setMessage(msg)
				.setPositiveButton("确定", listener != null ? listener : new DismissDialogListener())
				.setNegativeButton("取消", new DismissDialogListener2()).create().show();
	}

	public static Date addDays(Date date, int days) {
		return com.garrilin.czbbb.utils.CommonUtils.addDays(date, days);
	}

	public static boolean isFilePath(String path) {
		return !isEmpty(path) && new File(path).isFile();
	}
}
