package com.garrilin.czbbb.activity.weizhang;

import android.content.Context;

import com.garrilin.czbbb.utils.CommonUtils;

/**
 * UI-thread toast for a request that threw; same text as a rejected update.
 */
class UpdateErrorToastRunnable implements Runnable {
	final UpdatePushRunnable owner;

	UpdateErrorToastRunnable(UpdatePushRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		CommonUtils.showToast((Context) owner.owner, "处理失败请稍后再试");
	}
}
