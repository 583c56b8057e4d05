/*
 * Requests the next page from FavouriteActivity when the list wants more rows; page is raised
 * before loadFavourites, and nothing happens once hasMore is false.
 */
package com.garrilin.czbbb.activity.usercenter;

import com.garrilin.pulltorefreshlistview.OnLoadMoreListener;

class FavouriteLoadMoreListener implements OnLoadMoreListener {
    final FavouriteActivity activity;

    FavouriteLoadMoreListener(FavouriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (activity.hasMore) {
            activity.page++;
            activity.loadFavourites(activity.page);
        }
    }
}
