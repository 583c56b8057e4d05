/*
 * Decides whether to offer an update by comparing the installed version code with the server code
 * in a VersionInfo. When the server's code is higher it shows a dialog handled by
 * UpdateClickListener and DismissClickListener. Those listeners, ProgressHandler and
 * DownloadCompleteReceiver read this object's package-private fields (activity, forceUpdate,
 * dialog, downloadReceiver), so checkUpdate must run before them to set forceUpdate. Under a
 * forced update, having no newer version, or declining in the dialog, finishes the activity.
 */
package com.garrilin.czbbb.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

import com.garrilin.czbbb.model.VersionInfo;

import java.io.File;

public class VersionChecker {

	public final int progressWhat = 121;
	VersionInfo versionInfo;
	Activity activity;
	boolean forceUpdate;
	Dialog dialog;
	Handler progressHandler = new ProgressHandler(this);
	DownloadCompleteReceiver downloadReceiver = null;

	public VersionChecker(Activity act, VersionInfo versionInfo) {
		super();
		activity = act;
		this.versionInfo = versionInfo;
	}

	private int getLocalVersionCode() {
		String pkName = activity.getApplicationInfo().packageName;
		// Stays -1 when the package info cannot be found, so any server code of 0 or more then
		// counts as newer.
		int versionCode = -1;
		try {
			versionCode = activity.getPackageManager().getPackageInfo(pkName,
					0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionCode;
	}

	private void showUpdateDialog() {
		StringBuffer sb = new StringBuffer();
		sb.append("发现新版本, 是否更新?");
		dialog = new AlertDialog.Builder(activity).setTitle("软件更新")
				.setMessage(sb.toString())
				// 设置内容
				.setPositiveButton("更新", new UpdateClickListener(this))
				// 设置确定按钮
				.setNegativeButton("暂不更新", new DismissClickListener(this)).create();// 创建
		dialog.show();
	}

	public void checkUpdate(boolean forceUpdate) {
		int localVersionCode = getLocalVersionCode();
		this.forceUpdate = forceUpdate;
		// 显示提示对话框
		int serverVersionCode = localVersionCode;
		try {
			serverVersionCode = Integer.parseInt(versionInfo.getVerCode());
		} catch (Exception e) {
		}
		if (serverVersionCode > localVersionCode) {
			showUpdateDialog();
		} else if (forceUpdate) {
			activity.finish();
		}
	}

	/**
	 * Opens the package installer on the fixed file apks/Czbbb.apk under external storage, and
	 * under a forced update finishes the activity right after.
	 */
	void update() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		File saveFilePath = new File(Environment.getExternalStorageDirectory(),
				"apks/Czbbb.apk");
		intent.setDataAndType(Uri.fromFile(saveFilePath),
				"application/vnd.android.package-archive");
		activity.startActivity(intent);
		if (forceUpdate) {
			activity.finish();
		}
	}
}
