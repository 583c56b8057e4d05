/*
 * Called once per release past the full header height.
 */
package com.garrilin.pulltorefreshlistview;

/**
 * 下拉刷新：用户把列表头部拉下并松开时调用。
 */
public interface OnRefreshListener {
	void onRefresh();
}
