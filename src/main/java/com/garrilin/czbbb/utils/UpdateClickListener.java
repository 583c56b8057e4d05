/*
 * Handles the dialog's positive button by starting UpdateService from the owner's activity. It
 * uses neither the dialog nor which button was pressed.
 */
package com.garrilin.czbbb.utils;

import android.content.DialogInterface;
import android.content.Intent;

class UpdateClickListener implements DialogInterface.OnClickListener {
	final VersionChecker owner;

	UpdateClickListener(VersionChecker owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 新版本由UpdateService下载（通知栏显示进度），下载完成后安装
		owner.activity.startService(new Intent(owner.activity, UpdateService.class));
	}
}
