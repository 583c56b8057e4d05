/*
 * Restarts paging on pull-to-refresh: it sets pageNo back to 1, marks the load as a refresh, turns
 * hasMore back on and loads page 1.
 */
package com.garrilin.czbbb.activity.list;

import com.garrilin.pulltorefreshlistview.OnRefreshListener;

class ChatListRefreshListener implements OnRefreshListener {

	final ChatListActivity activity;

	ChatListRefreshListener(ChatListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.pageNo = 1;
		activity.refreshing = true;
		// Resetting hasMore lets load-more work again after an earlier load reached the last page.
		activity.hasMore = true;
		activity.loadPage(1);
	}
}
