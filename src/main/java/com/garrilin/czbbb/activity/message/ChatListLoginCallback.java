/*
 * After a successful login, hands OpenChatListRunnable to the fragment's activity so the chat list
 * opens on the UI thread.
 */
package com.garrilin.czbbb.activity.message;

import com.garrilin.carservice.VoidCallback;

class ChatListLoginCallback implements VoidCallback {
	final MessageFragment fragment;

	ChatListLoginCallback(MessageFragment messageFragment) {
		fragment = messageFragment;
	}

	/**
	 * runOnUiThread runs at once when already on the UI thread and posts otherwise, so the reload
	 * always runs there.
	 */
	public void onSuccess() {
		fragment.getActivity().runOnUiThread(new OpenChatListRunnable(this));
	}
}
