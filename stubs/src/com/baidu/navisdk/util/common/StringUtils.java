package com.baidu.navisdk.util.common;

/**
 * Stand-in for the Baidu navigation SDK's string helper.
 */
public class StringUtils {
	/** True for null or "". */
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
