/*
 * Main-thread receiver for SaveMoneyActivity. 1002 and 1003 toast the string carried in the
 * message. 1004 to 1007 each append the message's list to the adapter, refresh it and end
 * load-more. Every message, handled or not, then dismisses the loading dialog.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.os.Handler;
import android.os.Message;

import com.garrilin.czbbb.utils.CommonUtils;

import java.util.List;

class SaveMoneyHandler extends Handler {
	final SaveMoneyActivity activity;

	SaveMoneyHandler(SaveMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1002:
			CommonUtils.showToast(activity, (String) msg.obj);
			break;
		case 1003:
			CommonUtils.showToast(activity, (String) msg.obj);
			break;
		case 1004:
			// For these codes msg.obj must be a List; any other type throws a ClassCastException
			// here.
			activity.adapter.appendItems((List) msg.obj);
			activity.adapter.notifyDataSetChanged();
			activity.listView.onLoadMoreComplete();
			break;
		case 1005:
			activity.adapter.appendItems((List) msg.obj);
			activity.adapter.notifyDataSetChanged();
			activity.listView.onLoadMoreComplete();
			break;
		case 1006:
			activity.adapter.appendItems((List) msg.obj);
			activity.adapter.notifyDataSetChanged();
			activity.listView.onLoadMoreComplete();
			break;
		case 1007:
			activity.adapter.appendItems((List) msg.obj);
			activity.adapter.notifyDataSetChanged();
			activity.listView.onLoadMoreComplete();
			break;
		}
		activity.loadingDialog.dismiss();
	}
}
