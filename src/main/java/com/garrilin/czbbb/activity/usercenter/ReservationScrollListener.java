/*
 * Scroll listener that ends the list's load-more state once scrolling stops and the activity has
 * no more pages; scroll position changes are ignored.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.widget.AbsListView;

class ReservationScrollListener implements AbsListView.OnScrollListener {
	@Override
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !activity.hasMore) {
			activity.listView.onLoadMoreComplete();
		}
	}

	final MyReservateActivity activity;

	ReservationScrollListener(MyReservateActivity activity) {
		this.activity = activity;
	}
}
