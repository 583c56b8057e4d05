/*
 * Handles main-screen messages on the handler's looper. A version reply starts an update check;
 * other codes open the store list, show the message text as a toast, or stop location.
 */
package com.garrilin.czbbb.activity.frags;

import android.os.Handler;
import android.os.Message;

import com.garrilin.czbbb.model.VersionInfo;
import com.garrilin.czbbb.utils.VersionChecker;
import com.garrilin.czbbb.utils.CommonUtils;

/**
 * 主界面的消息处理器
 *
 */
class MainHandler extends Handler {
	final MainActivity activity;

	MainHandler(final MainActivity activity) {
		this.activity = activity;
	}

	@Override

	public void dispatchMessage(final Message msg) {
		// The base dispatch runs first, so a message callback or handleMessage still gets the
		// message before the switch below.
		super.dispatchMessage(msg);
		// Codes not listed here are ignored.
		switch (msg.what) {
		case 1001:
			// 版本检查响应信息
			VersionInfo vinfo = (VersionInfo) msg.obj;
			VersionChecker vchecker = new VersionChecker(activity, vinfo);
			vchecker.checkUpdate(false);
			break;
		case 1003:
			// 打开门店列表
			activity.toStoreList(null);
			break;
		case 1004:
			String info = (String) msg.obj;
			CommonUtils.showToast(activity.getApplicationContext(), info);
			break;
		case 1006:
			activity.stopLocation();
			break;
		}
	}

}
