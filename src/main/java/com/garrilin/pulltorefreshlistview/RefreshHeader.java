/*
 * Header row moved by touch events from PullToRefreshListView. It hides itself with a top padding
 * of minus its measured height. While the list shows its first row, a downward drag opens it by
 * half the finger distance, switching between PULL and RELEASE at full height. Lifting in RELEASE
 * with a listener set enters REFRESHING and calls onRefresh. Lifting in PULL, or in RELEASE with
 * no listener, collapses it to DONE. REFRESHING lasts until the owner calls setState(DONE).
 */
package com.garrilin.pulltorefreshlistview;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garrilin.carservice.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 下拉刷新的头部：列表的第一行（一行 header），平时收起，在列表顶端下拉时展开，
 * 拉过自身高度后松开就进入"正在刷新"并通知 OnRefreshListener。
 */
class RefreshHeader {
	/**
	 * DONE is collapsed, PULL is partly shown, RELEASE is pulled past full height, and REFRESHING
	 * is held open with the progress bar.
	 */
	static final int DONE = 0;
	static final int PULL = 1;
	static final int RELEASE = 2;
	static final int REFRESHING = 3;
	// 手指移动距离与头部展开距离之比
	private static final int RATIO = 2;

	final ListView listView;
	final View view;
	final ProgressBar progressBar;
	final TextView hintView;
	final TextView timeView;
	final int height;
	int state;
	/**
	 * Y of the touch the pull is measured from; -1 means no start is known.
	 */
	float startY = -1;
	OnRefreshListener listener;

	RefreshHeader(ListView listView) {
		this.listView = listView;
		view = LayoutInflater.from(listView.getContext()).inflate(R.layout.pull_refresh_header,
				listView, false);
		progressBar = (ProgressBar) view.findViewById(R.id.xlistview_header_progressbar);
		hintView = (TextView) view.findViewById(R.id.xlistview_header_hint_textview);
		timeView = (TextView) view.findViewById(R.id.xlistview_header_time);
		// measure(0, 0) passes UNSPECIFIED specs, so height is the layout's natural height, fixed
		// for the header's life.
		view.measure(0, 0);
		height = view.getMeasuredHeight();
		updateTime();
		// Set to DONE before the view is added, so the list starts with the header hidden.
		setState(DONE);
		listView.addHeaderView(view, null, false);
	}

	void setState(int state) {
		this.state = state;
		progressBar.setVisibility(state == REFRESHING ? View.VISIBLE : View.GONE);
		if (state == REFRESHING) {
			hintView.setText(R.string.refreshing);
			// A padding of 0 shows exactly the full header.
			setTop(0);
		} else if (state == RELEASE) {
			hintView.setText(R.string.release_to_refresh);
		} else {
			hintView.setText(R.string.pull_to_refresh);
			if (state == DONE) {
				// PULL and RELEASE leave the padding alone; onTouch sets it from the drag.
				setTop(-height);
			}
		}
	}

	void updateTime() {
		// 24-hour month-day hours:minutes in the China locale, built with a new SimpleDateFormat
		// on each call.
		timeView.setText(listView.getContext().getString(R.string.last_updated,
				new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date())));
	}

	private void setTop(int top) {
		view.setPadding(0, top, 0, 0);
	}

	/**
	 * Returns true when the event belongs to a pull of the header and must not scroll or click
	 * the list.
	 */
	boolean onTouch(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = ev.getY();
			return false;
		case MotionEvent.ACTION_MOVE:
			// While refreshing, drags scroll the list and do not move the header.
			if (state == REFRESHING) {
				return false;
			}
			// 只有列表已到顶端才开始计算下拉距离
			if (startY < 0 || listView.getFirstVisiblePosition() != 0) {
				startY = ev.getY();
				return false;
			}
			// Example: header height 120 and a finger move of 300 give a pull of 150, so RELEASE
			// with top padding 30; a move of 100 gives 50, PULL with padding -70.
			int pull = (int) (ev.getY() - startY) / RATIO;
			// Moving back to or above the start collapses the header. The event counts as part of
			// the pull only if the header was open, so a plain upward scroll still reaches the
			// list.
			if (pull <= 0) {
				boolean pulling = state != DONE;
				if (pulling) {
					setState(DONE);
				}
				return pulling;
			}
			setState(pull >= height ? RELEASE : PULL);
			setTop(pull - height);
			// Keeps the list pinned at its first row while the header grows.
			listView.setSelection(0);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Cleared so that the next gesture measures from its own ACTION_DOWN.
			startY = -1;
			// With no listener, RELEASE falls through to the collapse below.
			if (state == RELEASE && listener != null) {
				setState(REFRESHING);
				listener.onRefresh();
				return true;
			}
			if (state == PULL || state == RELEASE) {
				setState(DONE);
				return true;
			}
			// DONE or REFRESHING: the lift goes to the list, so taps on rows still work.
			return false;
		default:
			return false;
		}
	}
}
