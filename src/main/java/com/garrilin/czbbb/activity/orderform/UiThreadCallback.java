/*
 * Once login succeeds, runs AutoRefreshTask through runOnUiThread so that the follow-up work runs
 * on the UI thread.
 */
package com.garrilin.czbbb.activity.orderform;

import com.garrilin.carservice.VoidCallback;

class UiThreadCallback implements VoidCallback {
	final CommitOrderActivity activity;

	UiThreadCallback(CommitOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		activity.runOnUiThread(new AutoRefreshTask(this));
	}
}
