package com.garrilin.czbbb.utils;

import android.app.Dialog;
import android.content.Context;

/**
 * 与CommonUtils相同的方法交给它
 */
public class ProgressDialogUtil {

	public static Dialog showProgressDialog(Context context, String msg) {
		return CommonUtils.createLoadingDialog(context, msg);
	}

	public static void showToast(Context context, String msg) {
		CommonUtils.showToast(context, msg);
	}
}
