/*
 * Runs on the UI thread and calls the activity's toUsercenter with the stored view, reaching the
 * activity through its UsercenterCallback.
 */
package com.garrilin.czbbb.activity.frags;

import android.view.View;

/**
 * 打开用户中心的任务
 *
 */
class UsercenterTask implements Runnable {
	final UsercenterCallback parent;
	private final View view;

	UsercenterTask(final UsercenterCallback usercenterCallback,
			final View view) {
		this.parent = usercenterCallback;
		this.view = view;
	}

	@Override
	public void run() {
		parent.activity.toUsercenter(view);
	}
}
