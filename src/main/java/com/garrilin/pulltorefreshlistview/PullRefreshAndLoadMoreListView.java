/*
 * Adds the same LoadMoreFooter setup as LoadMoreListView to the pull-to-refresh list, so there is
 * one header row, one footer row, and the footer is the installed scroll listener. resetFooter,
 * loadMore, updateHeader and refresh all clear the load-more state. updateHeader also sets the
 * header's time, and refresh also collapses the header.
 */
package com.garrilin.pulltorefreshlistview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pull-to-refresh list (one header row) with a load-more footer. The list keeps its own
 * bottom detection when a caller sets a scroll listener; the caller's listener gets every event
 * after it.
 */
public class PullRefreshAndLoadMoreListView extends PullToRefreshListView {

	final LoadMoreFooter footer;

	public PullRefreshAndLoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The header row is added in the superclass constructor, before the footer, and atLastRow
		// leaves both out of the data row count.
		footer = new LoadMoreFooter(this);
		// super is needed for the same reason as in LoadMoreListView: the override would only
		// store the footer as its own next listener.
		super.setOnScrollListener(footer);
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		footer.listener = listener;
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		footer.scrollListener = l;
	}

	/** 加载更多结束：尾部回到空闲。 */
	public void onLoadMoreComplete() {
		footer.setLoading(false);
	}

	public void resetFooter() {
		onLoadMoreComplete();
	}

	/** Called when the screen has nothing more to load: the footer ends idle. */
	public void loadMore() {
		onLoadMoreComplete();
	}

	/** 新的数据行已加入：更新头部的时间，结束加载更多。 */
	public void updateHeader() {
		header.updateTime();
		onLoadMoreComplete();
	}

	/** Ends the refresh and load-more indicators and redraws the rows; calls no listener. */
	public void refresh() {
		// Setting DONE collapses the header and leaves the refreshing state without calling any
		// listener.
		header.setState(RefreshHeader.DONE);
		onLoadMoreComplete();
		invalidateViews();
	}
}
