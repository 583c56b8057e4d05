/*
 * Tries each configured server in order for a version file. It sends the first non-null
 * VersionInfo to the activity handler and stops; if no server yields one, it sends
 * msgVersionFailed.
 */
package com.garrilin.czbbb.activity.frags;

import com.garrilin.AppConfig;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.VersionInfo;

/**
 * 版本检查任务
 *
 */
class VersionCheckTask implements Runnable {
	final MainActivity activity;

	VersionCheckTask(final MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void run() {
		VersionInfo info;
		String[] ary = AppConfig.serverUrls;
		int l = ary.length;
		boolean loaded = false;
		for (int i = 0; i < l; i++) {
			String url = ary[i];
			// For example, a base url u becomes u/apks/version.txt.
			url = url + "/" + "apks" + "/" + "version.txt";
			try {
				info = ApplicationTool.getInstance().service.getVersionInfo(url);
				if (info != null) {
					activity.handler.obtainMessage(activity.msgVersionInfo, info).sendToTarget();
					loaded = true;
					break;
				}
			} catch (Exception e) {
				// A thrown error only moves the loop on to the next server.
				e.printStackTrace();
			}
		}
		if (!loaded) {
			activity.handler.sendEmptyMessage(activity.msgVersionFailed);
		}
	}
}
