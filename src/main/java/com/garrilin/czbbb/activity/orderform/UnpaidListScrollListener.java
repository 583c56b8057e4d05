/*
 * Listens to scrolling of the unpaid order list and, when a scroll comes to rest, calls
 * onScrollIdle on activity.unpaidList, but only while the activity's hasMore flag is false.
 */
package com.garrilin.czbbb.activity.orderform;

import android.widget.AbsListView;

class UnpaidListScrollListener implements AbsListView.OnScrollListener {
	final MyOrderFormActivity activity;

	UnpaidListScrollListener(MyOrderFormActivity myOrderFormActivity) {
		activity = myOrderFormActivity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// State 0 is idle; the unpaid list is told only once no more pages remain.
		if (scrollState == 0) {
			if (!activity.hasMore) {
				activity.unpaidList.onScrollIdle();
			}
		}
	}
}
