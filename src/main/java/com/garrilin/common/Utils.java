package com.garrilin.common;

import android.content.Context;

import java.text.SimpleDateFormat;

/**
 * 与com.garrilin.czbbb.utils.CommonUtils相同的方法交给它
 */
public class Utils {

	/** 数字形式的日期，如20140521 */
	public static final SimpleDateFormat inputDateFormat = com.garrilin.czbbb.utils.CommonUtils.dateNumberFormat;
	public static final SimpleDateFormat displayDateFormat = com.garrilin.czbbb.utils.CommonUtils.displayDateFormat;

	public static void showToast(Context context, String msg) {
		com.garrilin.czbbb.utils.CommonUtils.showToast(context, msg);
	}
}
