/*
 * Handles on the UI side the codes QueryChatListTask posts for ChatListActivity. 871 refreshes the
 * list, 872 shows the text carried in obj, and 873 asks the user to log in and opens
 * LoginActivity.
 */
package com.garrilin.czbbb.activity.list;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.garrilin.czbbb.activity.login.LoginActivity;
import com.garrilin.czbbb.utils.CommonUtils;

class ChatListHandler extends Handler {

	final ChatListActivity activity;

	ChatListHandler(ChatListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		switch (msg.what) {
		case 871:
			activity.refreshList();
			break;
		case 872:
			String str = (String) msg.obj;
			CommonUtils.showToast(activity, str);
			break;
		case 873:
			CommonUtils.showToast(activity, "请先登录~");
			activity.startActivity(new Intent(activity, LoginActivity.class));
		default:
			break;
		}
		// The loading dialog is dismissed after every message, whatever its code.
		activity.loadingDialog.dismiss();
	}
}
