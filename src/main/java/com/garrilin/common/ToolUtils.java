package com.garrilin.common;

import android.content.Context;

/**
 * 与com.garrilin.czbbb.utils.CommonUtils相同的方法交给它
 */
public class ToolUtils {

	/**
	 * 非空文字
	 */
	public static boolean isValid(String str) {
		return !com.garrilin.czbbb.utils.CommonUtils.isEmpty(str);
	}

	public static void showToast(Context context, String msg) {
		com.garrilin.czbbb.utils.CommonUtils.showToast(context, msg);
	}
}
