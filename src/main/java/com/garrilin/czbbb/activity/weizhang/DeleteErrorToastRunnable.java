package com.garrilin.czbbb.activity.weizhang;

import android.content.Context;

import com.garrilin.czbbb.utils.CommonUtils;

/**
 * UI-thread toast for a delete that threw; same text as a rejected delete.
 */
class DeleteErrorToastRunnable implements Runnable {
	final DeleteRecordRunnable owner;

	DeleteErrorToastRunnable(DeleteRecordRunnable owner) {
		this.owner = owner;
	}

	public void run() {
		CommonUtils.showToast((Context) owner.owner, "删除失败");
	}
}
