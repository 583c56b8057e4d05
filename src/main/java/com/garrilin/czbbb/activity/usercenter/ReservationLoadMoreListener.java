/*
 * Load-more callback. While the activity still reports more pages, it advances the page counter
 * and asks the activity to load that page; otherwise it does nothing.
 */
package com.garrilin.czbbb.activity.usercenter;

import com.garrilin.pulltorefreshlistview.OnLoadMoreListener;

class ReservationLoadMoreListener implements OnLoadMoreListener {
	@Override
	public void onLoadMore() {
		if (activity.hasMore) {
			activity.page++;
			activity.loadPage(activity.page);
		}
	}

	final MyReservateActivity activity;

	ReservationLoadMoreListener(MyReservateActivity activity) {
		this.activity = activity;
	}
}
