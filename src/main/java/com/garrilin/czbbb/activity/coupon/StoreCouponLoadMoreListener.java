/*
 * Requests the fragment's next page on load-more. page is raised by one, for example from 1 to 2,
 * before loadCoupons is called.
 */
package com.garrilin.czbbb.activity.coupon;

import com.garrilin.pulltorefreshlistview.OnLoadMoreListener;

class StoreCouponLoadMoreListener implements OnLoadMoreListener {
    final StoreCouponFragment fragment;

    StoreCouponLoadMoreListener(StoreCouponFragment fragment) {
        this.fragment = fragment;
    }

    public void onLoadMore() {
        fragment.page = 1 + fragment.page;
        fragment.loadCoupons();
    }
}
