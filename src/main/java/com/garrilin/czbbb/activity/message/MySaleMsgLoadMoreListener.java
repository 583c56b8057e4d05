/*
 * Holds the MySaleMsg activity and, whenever the pull-to-refresh list asks for more, starts a
 * LoadStoreMessagesTask for it with no arguments.
 */
package com.garrilin.czbbb.activity.message;

import com.garrilin.pulltorefreshlistview.OnLoadMoreListener;

class MySaleMsgLoadMoreListener implements OnLoadMoreListener {
	final MySaleMsg activity;

	MySaleMsgLoadMoreListener(MySaleMsg mySaleMsg) {
		activity = mySaleMsg;
	}

	/**
	 * Each load-more starts a new task. The task itself does nothing once hasMore is false.
	 */
	public void onLoadMore() {
		new LoadStoreMessagesTask(activity).execute(new Void[0]);
	}
}
