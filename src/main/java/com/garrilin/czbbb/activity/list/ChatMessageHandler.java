package com.garrilin.czbbb.activity.list;

import android.os.Handler;
import android.os.Message;

import com.garrilin.czbbb.model.QandAInfo;
import com.garrilin.czbbb.utils.CommonUtils;

/**
 * Worker tasks post these codes so that the chat views are changed from this handler's thread.
 */
class ChatMessageHandler extends Handler {
	
	final ChatActivity activity;
	
	ChatMessageHandler(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		// The base dispatch runs first, so any callback or handleMessage override acts before the
		// cases below.
		super.dispatchMessage(msg);
		switch (msg.what) {
		case 132:
			// The input box is cleared only here, after SendMessageTask has read its text into
			// this message; a store's answer (type 1) leaves the draft alone.
			QandAInfo message = (QandAInfo) msg.obj;
			activity.messages.add(message);
			if (message.getInfoType() != 1)
				activity.inputEdit.setText("");
			activity.adapter.notifyDataSetChanged();

			break;
		case 871:
			activity.initList();
			break;
		case 872:
			activity.initList();
			break;
		case 5342:
			activity.loadingDialog.dismiss();
			activity.titleBar.setTitleValue("     "+activity.store.getName()+"     ");
			activity.loadMessages();
			break;
		case 2435:
			activity.loadingDialog.dismiss();
			break;
		case 2035:
			CommonUtils.showToast(activity, "该商家不支持在线咨询，请直接拨打电话！");
			activity.finish();
		default:
			break;
		}
	}
}
