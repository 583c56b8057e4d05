package com.garrilin.czbbb.utils;

import android.app.Dialog;
import android.content.Context;

/**
 * 与CommonUtils相同的方法交给它
 */
public class DialogUtils {

	public static Dialog createLoadingDialog(Context context, String msg) {
		return CommonUtils.createLoadingDialog(context, msg);
	}

	public static void showMessage(Context context, String msg) {
		CommonUtils.showMessage(context, msg);
	}
}
