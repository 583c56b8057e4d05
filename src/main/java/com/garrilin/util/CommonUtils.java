package com.garrilin.util;

import android.content.Context;

import java.io.File;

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

	public static boolean isFilePath(String path) {
		return !isEmpty(path) && new File(path).isFile();
	}
}
