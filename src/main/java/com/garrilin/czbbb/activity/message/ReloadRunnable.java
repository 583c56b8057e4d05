package com.garrilin.czbbb.activity.message;

class ReloadRunnable implements Runnable {
	final UiCallbackImpl callback;

	ReloadRunnable(UiCallbackImpl pUiCallbackImpl) {
		callback = pUiCallbackImpl;
	}

	/**
	 * Does the same reload as the reload button, reached through the callback's fragment.
	 */
	public void run() {
		callback.fragment.openChatList();
	}
}
