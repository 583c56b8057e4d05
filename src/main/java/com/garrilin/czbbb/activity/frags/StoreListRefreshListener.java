/*
 * Each load-more request starts a new StoreListLoadTask, which fetches the next page only while
 * hasMore is true.
 */
package com.garrilin.czbbb.activity.frags;

import com.garrilin.pulltorefreshlistview.OnLoadMoreListener;

class StoreListRefreshListener implements OnLoadMoreListener {
	final StoreListFragment fragment ;
	    StoreListRefreshListener( StoreListFragment parent){
	    	this.fragment=parent;
	    }
		@Override
		public void onLoadMore() {
			StoreListLoadTask loader = new StoreListLoadTask(this.fragment);
			loader.execute();
		}
}
