package com.garrilin.czbbb.utils;

import java.text.SimpleDateFormat;

public class DateUtils {

	public static final SimpleDateFormat dateFormat = CommonUtils.dateFormat;
}
