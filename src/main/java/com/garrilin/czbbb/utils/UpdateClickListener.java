package com.garrilin.czbbb.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.net.Uri;

import com.garrilin.AppConfig;

class UpdateClickListener implements DialogInterface.OnClickListener {
	final VersionChecker owner;

	UpdateClickListener(VersionChecker owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.downloadReceiver = new DownloadCompleteReceiver(owner);
		owner.activity.registerReceiver(owner.downloadReceiver,
				new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		DownloadManager downloadManager = (DownloadManager) owner.activity
				.getSystemService(Context.DOWNLOAD_SERVICE);
		
		String apkUrl = AppConfig.serverUrls.length > 0 ? AppConfig.serverUrls[0]
				+ "/" + "apks/Czbbb.apk"
				: null;
		DownloadManager.Request request = new DownloadManager.Request(
				Uri.parse(apkUrl));
		request.setDestinationInExternalPublicDir(
				"czbang",
				"apks/Czbbb.apk"
						.replaceAll("/", "-"));
		downloadManager.enqueue(request);
	}
}
