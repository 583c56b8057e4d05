/*
 * Loads one page of stores on an AsyncTask background thread and sends it to the fragment's
 * messageHandler as MSG_STORE_LIST_READY, or sends MSG_TOAST_ERROR with a message for the failure.
 * pageNo advances before each request, so successive runs ask for successive pages. Back on the UI
 * thread it ends the load-more and refresh states, closes a showing loading dialog and installs a
 * new LoadMoreScrollListener.
 */
package com.garrilin.czbbb.activity.frags;

import android.os.AsyncTask;

import com.garrilin.util.NetworkErrors;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.StoreInfo;
import com.garrilin.czbbb.model.StoreKey;

import java.util.List;

	class StoreListLoadTask extends AsyncTask<Void, Void, Void> {
		
		final StoreListFragment fragment;
		StoreListLoadTask(StoreListFragment parent){
			super();
			this.fragment=parent;
		}
		
		protected Void loadStores(Void... params) {
			// Once a page returns fewer than 10 stores, hasMore is false and later runs fetch
			// nothing.
			if (this.isCancelled() == false && fragment.hasMore) {
				try {
					fragment.storeQuery.setPageNo(fragment.pageNo);
					if (fragment.storeQuery.getSortType() == StoreKey.SortType_DistanceMin) {
						// Distance sorting sends the current latitude and longitude with the
						// query.
						fragment.storeQuery.setLat(ApplicationTool
								.getInstance().latitude);
						fragment.storeQuery.setLng(ApplicationTool
								.getInstance().longitude);
					}
					fragment.pageNo++;
					List<StoreInfo> stores = ApplicationTool.getInstance().service.getStores(fragment.storeQuery);
					fragment.messageHandler.obtainMessage(fragment.MSG_STORE_LIST_READY,stores).sendToTarget();
					// 不足一页说明没有更多数据
					if (stores.size() < 10) {
						fragment.hasMore = false;
					}
				} catch (Exception e) {
					fragment.pageNo--; // the failed page is asked for again by the next load
					e.printStackTrace();
					fragment.messageHandler.obtainMessage(fragment.MSG_TOAST_ERROR, NetworkErrors.getErrorMessage(e)).sendToTarget();
				}
			}
			return null;
		}
		
		protected void handleResult(Void s) {
			super.onPostExecute(s);
			fragment.storeListView.onLoadMoreComplete();
			fragment.storeListView.onRefreshComplete();
			if (fragment.loadingDialog!=null&&fragment.loadingDialog.isShowing()) {
				fragment.loadingDialog.dismiss();
			}
			fragment.storeListView.setOnScrollListener(new LoadMoreScrollListener(this));
		}

		@Override
		protected Void doInBackground(Void... params) {
			return loadStores(params);
		}

		@Override
		protected void onCancelled() {
			fragment.storeListView.resetFooter();
		}

		@Override
		protected void onPostExecute(Void result) {
			handleResult(result);
		}

	}
