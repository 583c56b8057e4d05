/*
 * Ends the list's load-more state once scrolling stops and FavouriteActivity has no further pages;
 * the scroll position itself is ignored.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.widget.AbsListView;

class FavouriteScrollListener implements AbsListView.OnScrollListener {
    final FavouriteActivity activity;

    FavouriteScrollListener(FavouriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // While hasMore is true nothing is done here, which leaves paging to
        // FavouriteLoadMoreListener.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && !this.activity.hasMore) {
            this.activity.listView.onLoadMoreComplete();
        }
    }
}
