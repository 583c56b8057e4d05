/*
 * Runs on the UI thread after a query fails: it shows a generic error toast through the task's
 * activity, then dismisses the loading dialog it was given.
 */
package com.garrilin.czbbb.activity.weizhang;

import android.app.Dialog;
import android.widget.Toast;

class ErrorDialogRunnable implements Runnable {
	final QueryWeizhangTask owner;
	private final Dialog dialog;

	ErrorDialogRunnable(QueryWeizhangTask queryWeizhangTask, Dialog loadingDialog) {
		owner = queryWeizhangTask;
		dialog = loadingDialog;
	}

	public void run() {

		Toast.makeText(
				owner.activity,
				"出现异常原因，请稍后再试或者在意见反馈中联系开发者",
				Toast.LENGTH_SHORT).show();
		dialog.dismiss();
	}
}
