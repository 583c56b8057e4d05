/*
 * Wraps one private SharedPreferences file, opened from the application context so the store holds
 * no activity. isLoggedIn and isOrderLogged read the same two flags that LoginTask clears.
 */
package com.garrilin.carservice;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存的设置：所有实例读写同一个设置文件
 */
public class PrefsStore {
	static final String FILE_NAME = "czbbb_settings";
	private final SharedPreferences prefs;

	public PrefsStore(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	public void putString(String key, String value) {
		// Each put opens its own editor and commits synchronously on the calling thread, so two
		// puts are two separate disk writes.
		prefs.edit().putString(key, value).commit();
	}

	public boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	public void putBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}

	public boolean isLoggedIn() {
		return getBoolean("keyIsLoginedCzbbb", false);
	}

	public boolean isOrderLogged() {
		return getBoolean("keyIsLoginedOrder", false);
	}
}
