/*
 * Replaces the activity's messages with a fresh fetch off the UI thread. It posts 871 to
 * ChatActivity.handler on success and 872 on any exception.
 */
package com.garrilin.czbbb.activity.list;

/**
 * 读取聊天历史信息
 */
class LoadChatHistoryTask implements Runnable {

	final ChatActivity activity;

	LoadChatHistoryTask(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// The list is swapped whole, so on failure the previous messages stay.
			activity.messages = activity.fetchMessages();
			ChatActivity.handler.sendEmptyMessage(871);

		} catch (Exception e) {
			ChatActivity.handler.sendEmptyMessage(872);
			e.printStackTrace();
		}
	}

}
