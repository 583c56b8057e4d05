/*
 * Handles a load-more request by clearing the activity's refreshing flag; only while hasMore is
 * set does it increment pageNo and load that page, so from page 2 it requests page 3.
 */
package com.garrilin.czbbb.activity.list;

import com.garrilin.pulltorefreshlistview.OnLoadMoreListener;

class ChatListLoadMoreListener implements OnLoadMoreListener {

	final ChatListActivity activity;

	ChatListLoadMoreListener(ChatListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		activity.refreshing = false;
		if (activity.hasMore) {
			activity.pageNo++;
			activity.loadPage(activity.pageNo);
		}
	}

}
