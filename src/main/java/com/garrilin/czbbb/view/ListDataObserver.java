/*
 * Both onChanged and onInvalidated lead to the same full rebuild of the rows, with no partial
 * update.
 */
package com.garrilin.czbbb.view;

import android.database.DataSetObserver;

/**
 * 适配器的数据变了就重建 LineListView 的各行。
 */
class ListDataObserver extends DataSetObserver {
	final LineListView listView;

	ListDataObserver(LineListView listView) {
		this.listView = listView;
	}

	@Override
	public void onChanged() {
		listView.rebuildChildren();
	}

	@Override
	public void onInvalidated() {
		listView.rebuildChildren();
	}
}
