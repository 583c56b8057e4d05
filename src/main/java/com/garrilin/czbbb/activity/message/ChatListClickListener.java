/*
 * Forwards a click to MessageFragment.openChatList, the same method OpenChatListRunnable calls
 * after a login.
 */
package com.garrilin.czbbb.activity.message;

import android.view.View;

class ChatListClickListener implements View.OnClickListener {
	final MessageFragment fragment;

	ChatListClickListener(MessageFragment messageFragment) {
		fragment = messageFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.openChatList();
	}

}
