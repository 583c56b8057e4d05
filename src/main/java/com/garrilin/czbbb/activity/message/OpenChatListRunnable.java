/*
 * Posted by ChatListLoginCallback.onSuccess; it keeps only that callback, so the fragment it opens
 * is whichever one the callback holds.
 */
package com.garrilin.czbbb.activity.message;

class OpenChatListRunnable implements Runnable {
	final ChatListLoginCallback callback;

	OpenChatListRunnable(ChatListLoginCallback loginCallback) {
		callback = loginCallback;
	}

	/**
	 * Opens the chat list as the chat button does, reached through the callback's fragment.
	 */
	public void run() {
		callback.fragment.openChatList();
	}
}
