/*
 * Installed by StoreListLoadTask after each load; it ignores scroll positions and holds the task
 * only to reach its fragment's storeListView.
 */
package com.garrilin.czbbb.activity.frags;

import android.widget.AbsListView;

	class LoadMoreScrollListener implements AbsListView.OnScrollListener {
		final StoreListLoadTask task;

		LoadMoreScrollListener(StoreListLoadTask task) {
			this.task = task;
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// The footer resets once scrolling stops.
			if (scrollState == SCROLL_STATE_IDLE) {
				task.fragment.storeListView.resetFooter();
			}
		}
	}
