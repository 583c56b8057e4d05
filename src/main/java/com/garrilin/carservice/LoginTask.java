/*
 * Runs off the main thread: it logs in with loginCzbbb and, only when ret equals
 * HttpResult.SUCCESS, also calls loginOrder. Any other outcome, including an exception from either
 * call, clears both saved login flags before the callback hears of it on the main looper.
 */
package com.garrilin.carservice;

import android.os.Handler;
import android.os.Looper;

import com.garrilin.czbbb.model.HttpResult;

/**
 * 用保存的帐号自动登录两个服务器，结果在主线程回调
 */
class LoginTask implements Runnable {
	final ApplicationTool app;
	final LoginCallback callback;

	LoginTask(ApplicationTool app, LoginCallback callback) {
		this.app = app;
		this.callback = callback;
	}

	@Override
	public void run() {
		boolean success = false;
		try {
			HttpResult result = app.loginCzbbb();
			if (result != null && result.getRet() == HttpResult.SUCCESS) {
				// The return value of loginOrder is ignored; only an exception from it keeps
				// success false.
				app.loginOrder();
				success = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!success) {
			// a saved login that no longer works leaves the app logged out, so the gate asks again
			app.settings.putBoolean("keyIsLoginedCzbbb", false);
			app.settings.putBoolean("keyIsLoginedOrder", false);
		}
		if (callback == null) {
			return;
		}
		final boolean loggedIn = success;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (loggedIn) {
					callback.onSuccess();
				} else {
					callback.onFailure();
				}
			}
		});
	}
}
