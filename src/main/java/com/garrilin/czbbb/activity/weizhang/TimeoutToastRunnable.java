/*
 * Shows the same timeout toast as TimeoutDialogRunnable through the task's activity, but has no
 * dialog to dismiss.
 */
package com.garrilin.czbbb.activity.weizhang;

import android.widget.Toast;

class TimeoutToastRunnable implements Runnable {
	final QueryWeizhangTask owner;

	TimeoutToastRunnable(QueryWeizhangTask queryWeizhangTask) {
		owner = queryWeizhangTask;
	}

	public void run() {

		Toast.makeText(
				owner.activity,
				"查询超时，可能服务器的网络出了点问题，请稍候再试",
				Toast.LENGTH_SHORT).show();

	}
}
