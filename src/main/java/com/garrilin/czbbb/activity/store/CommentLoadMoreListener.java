package com.garrilin.czbbb.activity.store;

import com.garrilin.pulltorefreshlistview.OnLoadMoreListener;

class CommentLoadMoreListener implements OnLoadMoreListener {

	final ServiceItemActivity activity;
	CommentLoadMoreListener(ServiceItemActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onLoadMore() {
		// Nothing happens unless flag is set. page is advanced before loadComments runs.
		if (activity.flag) {
			activity.page += 1;
			activity.loadComments();
		}
	}

}
