/*
 * Ends the pull-to-refresh gesture at once without fetching anything, so pulling down leaves the
 * shown items as they are.
 */
package com.garrilin.czbbb.activity.usercenter;

import com.garrilin.pulltorefreshlistview.OnRefreshListener;

class SaveMoneyRefreshListener implements OnRefreshListener {
    final SaveMoneyActivity activity;

    SaveMoneyRefreshListener(SaveMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.listView.onRefreshComplete();// 通知列表刷新完成
    }

}
