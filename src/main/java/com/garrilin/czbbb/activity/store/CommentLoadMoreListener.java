/*
 * Connects the list's load-more callback to ServiceItemActivity. The activity's hasMore, page and
 * loadComments hold all of the paging state; this listener keeps none.
 */
package com.garrilin.czbbb.activity.store;

import com.garrilin.pulltorefreshlistview.OnLoadMoreListener;

class CommentLoadMoreListener implements OnLoadMoreListener {

	final ServiceItemActivity activity;
	CommentLoadMoreListener(ServiceItemActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onLoadMore() {
		// Nothing happens unless hasMore is set. page is advanced before loadComments runs.
		if (activity.hasMore) {
			activity.page += 1;
			activity.loadComments();
		}
	}

}
