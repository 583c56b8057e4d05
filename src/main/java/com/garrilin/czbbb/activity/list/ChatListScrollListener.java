/*
 * Closes the list's load-more footer when scrolling stops and the activity reports no more pages;
 * scroll positions themselves are ignored.
 */
package com.garrilin.czbbb.activity.list;

import android.widget.AbsListView;

class ChatListScrollListener implements AbsListView.OnScrollListener {

	final ChatListActivity activity;

	ChatListScrollListener(ChatListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
		// Only the idle state is checked, so the footer closes once, when motion ends, and not on
		// every scroll event.
		if (state == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			if (!activity.hasMore)
				activity.listView.onLoadMoreComplete();
		}
	}

}
