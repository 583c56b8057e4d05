package com.garrilin.util;

import android.content.Context;

public class ToastUtils {

	public static void show(Context context, String msg) {
		com.garrilin.czbbb.utils.CommonUtils.showToast(context, msg);
	}
}
