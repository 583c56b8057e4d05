/*
 * Forwards each click on its view to the owning StoreFragment's toChat, ignoring which view was
 * clicked.
 */
package com.garrilin.czbbb.activity.store;

import android.view.View;

/**
 * 聊天
 */
class ChatClickListener implements View.OnClickListener {
	final StoreFragment owner;

	ChatClickListener(StoreFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.toChat();
	}
}
