/*
 * Runs the violation query off the UI thread and sends each outcome to a Runnable posted to the UI
 * thread, because that thread owns the waiting dialog. A null result leads to the timeout dialog,
 * an exception leads to the error dialog, and any other result is saved and then shown.
 */
package com.garrilin.czbbb.activity.weizhang;

import android.app.Dialog;

import com.garrilin.czbbb.model.WeizhangQueryResult;

/**
 * 后台查询违章(方法110)；有结果时保存本次查询并打开结果界面
 */
class QueryWeizhangTask implements Runnable {
	final WeizhangActivity activity;
	private final Dialog dialog;

	QueryWeizhangTask(WeizhangActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void run() {
		try {
			WeizhangQueryResult result = activity.requestViolations(activity.query);
			if (result == null) {
				activity.runOnUiThread(new TimeoutDialogRunnable(this, dialog));
				return;
			}
			// The query is saved only after a non-null result, so queries that failed are not
			// stored.
			activity.saveQuery(activity.query);
			activity.runOnUiThread(new ShowResultRunnable(this, dialog, result));
		} catch (Exception e) {
			e.printStackTrace();
			activity.runOnUiThread(new ErrorDialogRunnable(this, dialog));
		}
	}
}
