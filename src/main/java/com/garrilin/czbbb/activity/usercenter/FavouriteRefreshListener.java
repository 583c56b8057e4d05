/*
 * On a pull-to-refresh, hands the work back to the activity's list view by calling its refresh
 * method.
 */
package com.garrilin.czbbb.activity.usercenter;

import com.garrilin.pulltorefreshlistview.OnRefreshListener;

class FavouriteRefreshListener implements OnRefreshListener {
    final FavouriteActivity activity;

    FavouriteRefreshListener(FavouriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.listView.refresh();
    }
}
