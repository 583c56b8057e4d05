/*
 * Loads the next page when the list reaches its end, keeping separate page counters for the
 * default search and the type-filtered search.
 */
package com.garrilin.czbbb.activity.usercenter;

import com.garrilin.pulltorefreshlistview.OnLoadMoreListener;

class SaveMoneyLoadMoreListener implements OnLoadMoreListener {
    final SaveMoneyActivity activity;

    SaveMoneyLoadMoreListener(SaveMoneyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // 没有选中服务类型时按默认条件加载下一页，否则按选中的类型加载
        if (activity.selectedItems == null) {
            // The counter is raised before the fetch, so it names the page last requested.
            activity.page++;
            activity.fetchData(activity.page);
        } else {
            activity.pageIndex++;
            activity.loadItems(activity.selectedItems, activity.pageIndex);
        }
    }
}
