package com.garrilin.util;

public class StringUtil {

	public static boolean isEmpty(String str) {
		return com.garrilin.czbbb.utils.CommonUtils.isEmpty(str);
	}
}
