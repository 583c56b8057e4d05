/*
 * Called once per load; loading stays set until the list ends it.
 */
package com.garrilin.pulltorefreshlistview;

/**
 * 加载更多：列表停在最后一行时调用，尾部显示"正在加载"直到调用者结束它。
 */
public interface OnLoadMoreListener {
	void onLoadMore();
}
