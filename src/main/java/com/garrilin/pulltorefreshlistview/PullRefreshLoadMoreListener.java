package com.garrilin.pulltorefreshlistview;

/**
 * The load-more listener of {@link PullRefreshAndLoadMoreListView}; same contract as
 * {@link OnLoadMoreListener}.
 */
public interface PullRefreshLoadMoreListener extends OnLoadMoreListener {
}
