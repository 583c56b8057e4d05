package com.garrilin.czbbb.activity.list;

import com.garrilin.pulltorefreshlistview.OnRefreshListener;

class LoadMoreListener implements OnRefreshListener {

	final ChatActivity activity;

	LoadMoreListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// While noMorePages is set, a pull closes at once instead of starting another page load.
		if (!activity.noMorePages) {
			new LoadMessagesTask(activity).execute();
		} else
			activity.listView.onRefreshComplete();

	}

}
