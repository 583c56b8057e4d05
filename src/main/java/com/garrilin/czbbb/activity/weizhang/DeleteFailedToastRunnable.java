package com.garrilin.czbbb.activity.weizhang;

import android.content.Context;

import com.garrilin.czbbb.utils.CommonUtils;

/**
 * UI-thread toast for a delete the server answered with a ret other than 1, or that threw.
 */
class DeleteFailedToastRunnable implements Runnable {
	final DeleteRecordRunnable owner;

	DeleteFailedToastRunnable(DeleteRecordRunnable owner) {
		this.owner = owner;
	}

	public void run() {
		CommonUtils.showToast((Context) owner.owner, "删除失败");
	}
}
