/*
 * ListView whose first row is a RefreshHeader. Every touch goes to the header first, and events
 * the header claims as part of a pull are kept from normal list handling. onRefreshComplete sets
 * the update time and then collapses the header back to DONE.
 */
package com.garrilin.pulltorefreshlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * ListView with a pull-to-refresh header as its first row: pulled down past its height and
 * released, it shows "refreshing" and calls the OnRefreshListener until onRefreshComplete().
 */
public class PullToRefreshListView extends ListView {

	final RefreshHeader header;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = new RefreshHeader(this);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		header.listener = listener;
	}

	/** 刷新结束：收起头部，记下更新时间。 */
	public void onRefreshComplete() {
		header.updateTime();
		header.setState(RefreshHeader.DONE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (header.onTouch(ev)) {
			// 下拉的手势不让列表滚动或点中某一行
			MotionEvent cancel = MotionEvent.obtain(ev);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			super.onTouchEvent(cancel);
			cancel.recycle();
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
