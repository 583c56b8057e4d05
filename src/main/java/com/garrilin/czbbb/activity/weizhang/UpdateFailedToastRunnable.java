package com.garrilin.czbbb.activity.weizhang;

import android.content.Context;

import com.garrilin.czbbb.utils.CommonUtils;

/**
 * UI-thread toast for a server reply with a ret other than 1, or for a request that threw.
 */
class UpdateFailedToastRunnable implements Runnable {
	final UpdatePushRunnable owner;

	UpdateFailedToastRunnable(UpdatePushRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		CommonUtils.showToast((Context) owner.owner, "处理失败请稍后再试");
	}
}
