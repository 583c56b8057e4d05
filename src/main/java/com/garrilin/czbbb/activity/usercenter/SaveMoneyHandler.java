package com.garrilin.czbbb.activity.usercenter;

import android.os.Handler;
import android.os.Message;

import com.garrilin.czbbb.utils.CommonUtils;

import java.util.List;

/**
 * Main-thread receiver for the save-money screen: 1002 and 1003 toast a string, and 1004 to 1007
 * append a list.
 */
class SaveMoneyHandler extends Handler {
	final SaveMoneyActivity activity;

	SaveMoneyHandler(SaveMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1002:
			// For this code, msg.obj must be a String, or the cast throws.
			String message = (String) msg.obj;
			CommonUtils.showToast(activity, message);
			break;
		case 1003:
			String message2 = (String) msg.obj;
			CommonUtils.showToast(activity, message2);
			break;
		case 1004:
			// Codes 1004 to 1007 all take a List in msg.obj and append it in the same way.
			List ais3 = (List) msg.obj;
			activity.adapter.appendItems(ais3);
			activity.adapter.notifyDataSetChanged();
			activity.listView.onLoadMoreComplete();
			break;
		case 1005:
			List ais6 = (List) msg.obj;
			activity.adapter.appendItems(ais6);
			activity.adapter.notifyDataSetChanged();
			activity.listView.onLoadMoreComplete();
			break;
		case 1006:
			List ais7 = (List) msg.obj;
			activity.adapter.appendItems(ais7);
			activity.adapter.notifyDataSetChanged();
			activity.listView.onLoadMoreComplete();
			break;
		case 1007:
			List ais8 = (List) msg.obj;
			activity.adapter.appendItems(ais8);
			activity.adapter.notifyDataSetChanged();
			activity.listView.onLoadMoreComplete();
			break;
		}
		// The loading dialog is dismissed after every message, including unknown codes.
		activity.loadingDialog.dismiss();
	}
}
