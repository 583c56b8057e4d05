/*
 * Sends the text currently in the input box as a type 0 message from the current user to the
 * activity's store. The message is posted as 132 before the network call, so it appears in the
 * chat right away. A ret of 1 increments initialCount; any other result, or an exception, posts
 * 2035.
 */
package com.garrilin.czbbb.activity.list;

import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.model.QandAInfo;

import java.util.Date;

class SendMessageTask implements Runnable {

	final ChatActivity activity;

	SendMessageTask(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		QandAInfo message = new QandAInfo();
		message.setInfoType(0);
		message.setRegUserId(ApplicationTool.getInstance().user.getId());
		message.setStoreId(activity.storeId);
		// The text is read here, before the 132 message makes the handler clear the box.
		message.setContent(activity.inputEdit.getText().toString());
		message.setSentDate(new Date());
		ChatActivity.handler.obtainMessage(132, message).sendToTarget();

		try {
			HttpResult result = ApplicationTool.getInstance().service.postData(message, "60");
			if (result != null && result.getRet() == 1) {
				// Each successful send adds one to initialCount, the number of leading entries
				// LoadMessagesTask removes before it prepends a loaded page.
				activity.initialCount++;
			} else {
				ChatActivity.handler.sendEmptyMessage(2035);
			}

		} catch (Exception e) {
			ChatActivity.handler.sendEmptyMessage(2035);
			e.printStackTrace();
		}
	}

}
