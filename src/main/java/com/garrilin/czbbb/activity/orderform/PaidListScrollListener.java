/*
 * Watches the paid-order list for MyOrderFormActivity; onScroll does nothing, and all the work
 * happens on a state change, which reads the activity's hasMore flag and may call
 * paidList.onScrollIdle.
 */
package com.garrilin.czbbb.activity.orderform;

import android.widget.AbsListView;

class PaidListScrollListener implements AbsListView.OnScrollListener {
	final MyOrderFormActivity activity;

	PaidListScrollListener(MyOrderFormActivity myOrderFormActivity) {
		activity = myOrderFormActivity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Same rule as the unpaid list: on idle (state 0) with no more pages, the paid list is
		// notified.
		if (scrollState == 0) {
			if (!activity.hasMore) {
				activity.paidList.onScrollIdle();
			}
		}
	}
}
