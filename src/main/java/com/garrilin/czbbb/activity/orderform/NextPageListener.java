/*
 * Load-more listener that bumps the activity's page counter and then loads that page, doing
 * nothing once hasMore is false.
 */
package com.garrilin.czbbb.activity.orderform;

import com.garrilin.pulltorefreshlistview.OnLoadMoreListener;

class NextPageListener implements OnLoadMoreListener {
    final MyOrderFormActivity activity;

    NextPageListener(final MyOrderFormActivity a) {
        super();
        activity = a;
    }

    @Override
    public void onLoadMore() {
        if (activity.hasMore) {
            activity.page++;
            activity.loadOrders(activity.page);
        }
    }
}
