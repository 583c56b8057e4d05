/*
 * Loads one page of store sale messages for MySaleMsg off the UI thread and appends the page on
 * the UI thread. loadPage reads and advances the activity's shared page and hasMore fields and
 * keeps the parsed page in loaded. updateView then merges it, refreshes the adapter and the empty
 * text, and ends the list's load-more state.
 */
package com.garrilin.czbbb.activity.message;

import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.model.StoreMessageInfo;

import java.util.HashMap;
import java.util.List;

class LoadStoreMessagesTask extends AsyncTask {
	final MySaleMsg activity;
	/**
	 * Holds the page parsed by this task's request; it stays null when no page was fetched, for
	 * example after cancellation or an exception.
	 */
	List<StoreMessageInfo> loaded;

	LoadStoreMessagesTask(MySaleMsg mySaleMsg) {
		activity = mySaleMsg;
	}

	protected Object doInBackground(Object params[]) {
		return loadPage((Void[]) params);
	}

	protected Void loadPage(Void args[]) {
		// Once the task is cancelled or an earlier short page has cleared hasMore, no request is
		// made.
		if (!isCancelled() && activity.hasMore) {
			SystemClock.sleep(1000L);
			try {
				HashMap<String, Object> params = new HashMap<String, Object>();
				params.put("pageNo", Integer.valueOf(activity.page));
				params.put("pageSize", Integer.valueOf(10));
				HttpResult result = ApplicationTool.getInstance().service
						.postData(params, "66");
				if (result.getRet() == 0) {
					// not logged in: the handler opens the login screen
					activity.handler.sendEmptyMessage(activity.notLoggedInMessage);
					return null;
				}
				List<StoreMessageInfo> list = JSONArray.parseArray(JSON
						.toJSONString(result.getData()),
						StoreMessageInfo.class);
				// New items are appended (on the UI thread), so repeated loads grow the list and do not replace it.
				loaded = list;
				// The page size is 10, so a shorter page is the last one. If page 3 returns 7
				// items, hasMore is cleared and page stays 3; if it returns 10 items, page moves
				// to 4.
				if (list.size() < 10)
					activity.hasMore = false;
				else
					activity.page = 1 + activity.page;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Cancellation skips onPostExecute, so the load-more state must be ended here as well.
	 */
	protected void onCancelled() {
		activity.listView.onLoadMoreComplete();
	}

	protected void onPostExecute(Object obj) {
		updateView((Void) obj);
	}

	protected void updateView(Void result) {
		if (loaded != null) {
			activity.messages.addAll(loaded);
		}
		activity.adapter.notifyDataSetChanged();
		TextView emptyView = (TextView) activity
				.findViewById(R.id.sale_msg_empty);
		// The empty text shows only when no message has loaded at all.
		if (activity.adapter.getCount() == 0)
			emptyView.setVisibility(View.VISIBLE);
		else
			emptyView.setVisibility(View.GONE);
		activity.listView.onLoadMoreComplete();
		super.onPostExecute(result);
	}
}
