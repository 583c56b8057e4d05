package com.garrilin.common;

import android.content.Context;

import java.io.IOException;

/**
 * 与com.garrilin.czbbb.utils.CommonUtils相同的方法交给它
 */
public class CommonUtils {

	public static void showToast(Context context, String msg) {
		com.garrilin.czbbb.utils.CommonUtils.showToast(context, msg);
	}

	public static boolean isEmpty(String str) {
		return com.garrilin.czbbb.utils.CommonUtils.isEmpty(str);
	}

	public static boolean fileExists(String path) {
		return com.garrilin.czbbb.utils.CommonUtils.fileExists(path);
	}

	public static void copyAssets(Context context, String assetDir, String destDir) throws IOException {
		com.garrilin.czbbb.utils.CommonUtils.copyAssets(context, assetDir, destDir);
	}
}
