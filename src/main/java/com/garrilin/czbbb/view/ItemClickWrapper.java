/*
 * Forwards a row's click to the list's ItemClickListener, along with the row position fixed when
 * the wrapper was built.
 */
package com.garrilin.czbbb.view;

import android.view.View;

/**
 * LineListView 一行的点击，交给列表的 ItemClickListener 并带上行号。
 */
class ItemClickWrapper implements View.OnClickListener {
	final LineListView listView;
	final int position;

	ItemClickWrapper(LineListView listView, int position) {
		this.listView = listView;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The listener is read at click time, so one set later still gets taps; with none set, the
		// tap is ignored.
		if (listView.onItemClickListener != null) {
			listView.onItemClickListener.onItemClick(v, position);
		}
	}
}
