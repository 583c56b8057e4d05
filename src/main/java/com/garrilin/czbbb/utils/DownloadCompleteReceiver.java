/*
 * Reacts to a download-complete broadcast. It unregisters the owner's receiver, looks up the
 * finished file through DownloadManager, and opens that file in the package installer in a new
 * task.
 */
package com.garrilin.czbbb.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

class DownloadCompleteReceiver extends BroadcastReceiver {
	final VersionChecker owner;

	DownloadCompleteReceiver(VersionChecker owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		long downloadApkId = intent.getLongExtra(
				DownloadManager.EXTRA_DOWNLOAD_ID, -1);
		// Unregisters before the id is checked, so even a broadcast with no id ends the
		// registration.
		owner.activity.unregisterReceiver(owner.downloadReceiver);
		if (downloadApkId > -1) {
			DownloadManager downloadManager = (DownloadManager) owner.activity
					.getSystemService(Context.DOWNLOAD_SERVICE);
			Uri uri = downloadManager.getUriForDownloadedFile(downloadApkId);
			// A null URI means there is no downloaded file to install, so nothing is started.
			if (uri == null) // 下载失败，没有可安装的文件
				return;
			Intent install = new Intent(Intent.ACTION_VIEW);
			install.setDataAndType(uri,
					"application/vnd.android.package-archive");
			install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			owner.activity.startActivity(install);
		}
	}
}
