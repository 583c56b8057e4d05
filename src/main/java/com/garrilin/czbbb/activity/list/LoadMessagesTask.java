package com.garrilin.czbbb.activity.list;

import android.os.AsyncTask;
import android.os.SystemClock;

import com.garrilin.czbbb.model.QandAInfo;

import java.util.List;

class LoadMessagesTask extends AsyncTask<Void, Void, Void> {

	final ChatActivity activity;
	List<QandAInfo> loaded;

	LoadMessagesTask(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		if (!this.isCancelled()) {
			// pageNo advances before the fetch, so each pull asks for the following page.
			SystemClock.sleep(1000);
			activity.pageNo++;
			try {
				List<QandAInfo> messages = activity.fetchMessages();
				// A page shorter than pageSize sets noMorePages, so later pulls close at once in
				// LoadMoreListener.
				activity.noMorePages = messages.size() < activity.pageSize;
				loaded = messages;

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	protected void onCancelled() {
		activity.listView.onRefreshComplete();
	}

	@Override
	protected void onPostExecute(Void result) {
		// onPostExecute runs on the UI thread, so the list is changed and the adapter notified here
		// and not in the background.
		if (loaded != null) {
			for (int i = 0; i < activity.initialCount; i++) {
				activity.messages.remove(0);
			}
			activity.messages.addAll(0, loaded);
			activity.initialCount = 0;
		}
		activity.adapter.notifyDataSetChanged();
		activity.listView.onRefreshComplete();

		super.onPostExecute(result);
	}
}
