/*
 * Last UI step of QueryWeizhangTask: closes the waiting dialog, then opens WeizhanginfoActivity
 * with the result under "weizhangQueryResult"; that key must match the one the results screen
 * reads.
 */
package com.garrilin.czbbb.activity.weizhang;

import android.app.Dialog;
import android.content.Intent;

import com.garrilin.czbbb.model.WeizhangQueryResult;

/**
 * 在界面线程关闭等待框，打开违章结果界面
 */
class ShowResultRunnable implements Runnable {
	final QueryWeizhangTask owner;
	private final Dialog dialog;
	private final WeizhangQueryResult result;

	ShowResultRunnable(QueryWeizhangTask owner, Dialog dialog, WeizhangQueryResult result) {
		this.owner = owner;
		this.dialog = dialog;
		this.result = result;
	}

	public void run() {
		dialog.dismiss();
		owner.activity.startActivity(new Intent(owner.activity, WeizhanginfoActivity.class)
				.putExtra("weizhangQueryResult", result));
	}
}
