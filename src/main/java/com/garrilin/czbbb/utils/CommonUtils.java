/*
 * Static helpers shared across screens. The only shared state is the format objects above and the
 * HTTP clients reached through ApplicationTool. Date helpers use Calendar and SimpleDateFormat, so
 * results follow the device's default time zone. Dialog and toast helpers must run on the UI
 * thread, and file and QR helpers may throw to the caller.
 */
package com.garrilin.czbbb.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.garrilin.carservice.ApplicationTool;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 公共工具类
 */
public class CommonUtils {

	/** 显示用的日期 */
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	/** 数字形式的日期，如20140521，服务器的theDate */
	public static final SimpleDateFormat dateNumberFormat = new SimpleDateFormat("yyyyMMdd");

	/** 日期和时间 */
	public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	/** 预约日期选项上的月日 */
	public static final SimpleDateFormat shortDateFormat = new SimpleDateFormat("MM-dd");

	/** 价格，两位小数 */
	public static final DecimalFormat priceFormat = new DecimalFormat("0.00");

	public static void showToast(Context context, String msg) {
		// Must run on the UI thread, which is why background tasks post QueryInfoFailedRunnable
		// instead of calling this directly.
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 提示框：确定按钮交给listener(没有时只关闭)，取消按钮关闭
	 */
	public static void showMessageDialog(Context context, String msg, DialogInterface.OnClickListener listener) {
		// A null listener is replaced by DismissDialogListener, so the OK button always has a
		// handler.
		new AlertDialog.Builder(context).setTitle("提示").setMessage(msg)
				.setPositiveButton("确定", listener != null ? listener : new DismissDialogListener())
				.setNegativeButton("取消", new DismissDialogListener()).create().show();
	}

	public static boolean isEmpty(String str) {
		// Only null and "" count as empty; a string such as " " does not, unlike with isBlank.
		return str == null || str.length() == 0;
	}

	/**
	 * 非空文字
	 */
	public static boolean isValid(String str) {
		return !isEmpty(str);
	}

	/**
	 * 空或只有空白
	 */
	public static boolean isBlank(String str) {
		// trim strips leading and trailing characters up to the space character, so "  \t" counts
		// as blank.
		return str == null || str.trim().length() == 0;
	}

	/**
	 * 读取application的meta-data，没有时返回null
	 */
	public static String getMetaValue(Context context, String name) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// Returns null when the app has no meta-data bundle or lacks the key; Bundle.getString
			// also yields null when the stored value is not a string, such as a number.
			return info.metaData == null ? null : info.metaData.getString(name);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// Turns the checked exception into an unchecked one, so getVersionCode and
			// getVersionName need no try block.
			throw new IllegalStateException(e);
		}
	}

	public static int getVersionCode(Context context) {
		return getPackageInfo(context).versionCode;
	}

	public static String getVersionName(Context context) {
		return getPackageInfo(context).versionName;
	}

	/**
	 * 11位手机号码
	 */
	public static boolean isPhoneNumber(String str) {
		// Requires exactly 11 digits with a leading 1, for example "13900001111"; null gives
		// false.
		return str != null && str.matches("^1\\d{10}$");
	}

	/**
	 * 手机号码只显示前三位和后四位，如138****1234
	 */
	public static String maskPhoneNumber(String phone) {
		// Expects at least 7 characters; "13900001111" becomes "139****1111".
		return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
	}

	/**
	 * 带提示文字的进度框，由调用者显示
	 */
	public static Dialog createLoadingDialog(Context context, String msg) {
		// Returned without being shown; the caller shows it and dismisses it.
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(msg);
		return dialog;
	}

	public static Date addDays(Date date, int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Calendar carries over into the next month and year; for example, adding 3 days to the
		// 30th of a 31-day month gives the 2nd of the next month, and negative values go back.
		calendar.add(Calendar.DAY_OF_MONTH, days);
		return calendar.getTime();
	}

	/**
	 * 日期的数字形式，如20140521
	 */
	public static Integer toDateNumber(Date date) {
		// Formats with yyyyMMdd and parses the digits as an int, so later dates always give larger
		// numbers.
		return Integer.valueOf(dateNumberFormat.format(date));
	}

	/**
	 * 星期几，Calendar.SUNDAY(1)到Calendar.SATURDAY(7)
	 */
	public static int weekdayOf(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar.get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * 一位小数，如2.5
	 */
	public static String formatDecimal(double value) {
		// A new DecimalFormat is built on every call; 2.46 gives "2.5" and 3 gives "3.0".
		return new DecimalFormat("0.0").format(value);
	}

	/**
	 * 经纬度转为GeoPoint用的微度
	 */
	public static int toMicroDegrees(Double degrees) {
		// Scales by one million and truncates toward zero; for example, 30.5 becomes 30500000.
		// degrees must not be null, because unboxing it would throw.
		return (int) (degrees.doubleValue() * 1E6);
	}

	/**
	 * 文字的二维码图片
	 */
	public static Bitmap createQrCode(Context context, String text) throws WriterException {
		// The side is 240 density-independent pixels converted to real pixels; for example, this
		// gives 360 at density 1.5.
		int size = (int) (240 * context.getResources().getDisplayMetrics().density);
		Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
		// UTF-8 lets non-ASCII text such as Chinese be encoded correctly.
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Pixels are stored row-major, so (x, y) lands at y*width+x; set modules become
				// opaque black and all others opaque white.
				pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
			}
		}
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}

	public static boolean fileExists(String path) {
		return new File(path).exists();
	}

	public static boolean isFilePath(String path) {
		// True only for an existing regular file; null or "" is rejected first, and a directory or
		// missing path gives false.
		return !isEmpty(path) && new File(path).isFile();
	}

	/**
	 * 把assets/assetDir下的所有文件复制到destDir
	 */
	public static void copyAssets(Context context, String assetDir, String destDir) throws IOException {
		AssetManager assets = context.getAssets();
		File dir = new File(destDir);
		// The mkdirs result is ignored; if the folder cannot be made, the FileOutputStream below
		// fails with an IOException.
		dir.mkdirs();
		byte[] buffer = new byte[8192];
		// Only entries listed directly under assetDir are copied, each to a file of the same name,
		// overwriting any existing one; one buffer is reused for all of them.
		for (String name : assets.list(assetDir)) {
			InputStream in = assets.open(assetDir + "/" + name);
			OutputStream out = new FileOutputStream(new File(dir, name));
			try {
				int n;
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
			} finally {
				// Both streams are closed even when a read or write fails; the exception then
				// propagates and the remaining files are not copied.
				in.close();
				out.close();
			}
		}
	}

	/**
	 * 清除服务器会话的cookie，登录从新的会话开始；orderOnly时只清除订单服务器的
	 */
	public static void refreshSession(Context context, boolean orderOnly) throws SocketException {
		ApplicationTool app = ApplicationTool.getInstance();
		// The order client is always cleared; orderOnly decides only whether czbbbHttpClient is
		// cleared too.
		clearCookies(app.orderHttpClient);
		if (!orderOnly) {
			clearCookies(app.czbbbHttpClient);
		}
	}

	static void clearCookies(DefaultHttpClient client) {
		// A client that is still null is skipped.
		if (client != null) {
			client.getCookieStore().clear();
		}
	}
}
