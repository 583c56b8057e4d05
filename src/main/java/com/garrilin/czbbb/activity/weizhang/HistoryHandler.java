package com.garrilin.czbbb.activity.weizhang;

import android.os.Handler;
import android.os.Message;

class HistoryHandler extends Handler {
	final WeizhangHistoryActivity owner;

	HistoryHandler(WeizhangHistoryActivity owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		// 1001 is sent by FetchSettingsRunnable once settings are loaded; all other codes are
		// ignored.
		case 1001:
			owner.loadingDialog.dismiss();
			owner.showList();
			break;
		default:
			break;
		}
	}
}
