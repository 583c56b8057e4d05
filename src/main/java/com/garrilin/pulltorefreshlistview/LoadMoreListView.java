/*
 * ListView with no pull header whose one scroll listener slot is held by a LoadMoreFooter; the
 * public setter stores the caller's listener in the footer instead. onLoadComplete, onScrollIdle
 * and refresh all go through onLoadMoreComplete, which clears loading and hides the footer
 * content.
 */
package com.garrilin.pulltorefreshlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView with a load-more footer and no header row. The list keeps its own bottom detection
 * when a caller sets a scroll listener; the caller's listener gets every event after it.
 */
public class LoadMoreListView extends ListView {

	final LoadMoreFooter footer;

	public LoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		footer = new LoadMoreFooter(this);
		// super is needed here: the overridden setter would store the footer as its own next
		// listener and never install it.
		super.setOnScrollListener(footer);
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		footer.listener = listener;
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		// ListView never receives l; it is reached only through the footer, after the footer's own
		// handling.
		footer.scrollListener = l;
	}

	/** 加载更多结束：尾部回到空闲。 */
	public void onLoadMoreComplete() {
		footer.setLoading(false);
	}

	public void onLoadComplete() {
		onLoadMoreComplete();
	}

	public void onScrollIdle() {
		onLoadMoreComplete();
	}

	/** Ends the load-more indicator and redraws the rows; calls no listener. */
	public void refresh() {
		onLoadMoreComplete();
		invalidateViews();
	}
}
