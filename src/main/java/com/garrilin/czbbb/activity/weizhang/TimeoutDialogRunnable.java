/*
 * UI-thread reaction to a query that timed out: a toast blaming the server's network, then the
 * loading dialog it was given is dismissed.
 */
package com.garrilin.czbbb.activity.weizhang;

import android.app.Dialog;
import android.widget.Toast;

class TimeoutDialogRunnable implements Runnable {
	final QueryWeizhangTask owner;
	private final Dialog dialog;

	TimeoutDialogRunnable(QueryWeizhangTask queryWeizhangTask, Dialog loadingDialog) {
		owner = queryWeizhangTask;
		dialog = loadingDialog;
	}

	public void run() {

		Toast.makeText(
				owner.activity,
				"查询超时，可能服务器的网络出了点问题，请稍候再试",
				Toast.LENGTH_SHORT).show();
		dialog.dismiss();
	}
}
