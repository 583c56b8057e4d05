/*
 * Opens ChatActivity for the store at the row's position and passes its id as the storeId extra.
 * Before that, it deletes that store's entries through MessageDao, the same DAO whose count drives
 * the row's badge.
 */
package com.garrilin.czbbb.activity.list;

import android.content.Intent;
import android.view.View;

import com.garrilin.czbbb.database.MessageDao;

class ChatListItemClickListener implements View.OnClickListener {

	final ChatListAdapter adapter;
	private final int position;

	ChatListItemClickListener(ChatListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, ChatActivity.class);
		MessageDao dao = new MessageDao(adapter.activity);
		// The position is fixed when the listener is made, and it indexes the adapter's list as it
		// is at click time.
		dao.deleteByStoreId(adapter.users.get(position).getStoreId());
		intent.putExtra("storeId", adapter.users.get(position).getStoreId());
		adapter.activity.startActivity(intent);
	}
}
