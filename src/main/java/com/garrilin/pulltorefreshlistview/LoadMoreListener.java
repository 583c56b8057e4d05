package com.garrilin.pulltorefreshlistview;

/**
 * Another name for {@link OnLoadMoreListener}, used by the LoadMoreListView screens.
 */
public interface LoadMoreListener extends OnLoadMoreListener {
}
