package com.garrilin.common;

import android.content.Context;

public class MessageUtils {

	public static void show(Context context, String msg) {
		com.garrilin.czbbb.utils.CommonUtils.showToast(context, msg);
	}
}
