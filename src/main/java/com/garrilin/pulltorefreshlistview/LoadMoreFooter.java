/*
 * Adds a load-more footer row to a ListView and is that list's installed scroll listener. When
 * scrolling stops with the last data row visible, no load under way and a listener set, it shows
 * the footer content, sets loading and calls onLoadMore. Loading stays set until the owning list
 * calls setLoading(false). Every scroll event is then passed on to the caller's listener kept in
 * scrollListener.
 */
package com.garrilin.pulltorefreshlistview;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.garrilin.carservice.R;

/**
 * 加载更多的尾部，同时是列表自己的滚动监听：滚动停在最后一行数据上时显示"正在加载"并调用
 * OnLoadMoreListener，然后把滚动事件交给调用者用 setOnScrollListener 设的监听。
 */
class LoadMoreFooter implements AbsListView.OnScrollListener {
	final ListView listView;
	final View content;
	OnLoadMoreListener listener;
	AbsListView.OnScrollListener scrollListener;
	boolean loading;

	LoadMoreFooter(ListView listView) {
		this.listView = listView;
		// Inflated against the list for its layout params but not attached; addFooterView with
		// isSelectable false adds it as a row that cannot be selected.
		View view = LayoutInflater.from(listView.getContext()).inflate(R.layout.load_more_footer,
				listView, false);
		content = view.findViewById(R.id.xlistview_footer_content);
		// Hides the content before the row is added, so an idle list shows an empty footer row.
		setLoading(false);
		listView.addFooterView(view, null, false);
	}

	void setLoading(boolean loading) {
		this.loading = loading;
		content.setVisibility(loading ? View.VISIBLE : View.GONE);
	}

	private boolean atLastRow() {
		// Example: 1 header, 10 data rows and 1 footer give a count of 12 and rows 10. The last
		// data row is at position 12 - 1 - 1 = 10, so this is true once that row is even partly
		// visible; an empty list never qualifies.
		int rows = listView.getCount() - listView.getHeaderViewsCount()
				- listView.getFooterViewsCount();
		return rows > 0 && listView.getLastVisiblePosition()
				>= listView.getCount() - 1 - listView.getFooterViewsCount();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The loading flag keeps further idle events at the bottom from calling onLoadMore again
		// until the load is ended.
		if (scrollState == SCROLL_STATE_IDLE && !loading && listener != null && atLastRow()) {
			setLoading(true);
			listener.onLoadMore();
		}
		// The caller's listener gets every state change, after the footer's own check.
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
