package com.garrilin.czbbb.utils;

/**
 * 与CommonUtils相同的方法交给它
 */
public class NumberUtils {

	public static String formatDecimal(double value) {
		return CommonUtils.formatDecimal(value);
	}

	public static int toMicroDegrees(Double degrees) {
		return CommonUtils.toMicroDegrees(degrees);
	}
}
