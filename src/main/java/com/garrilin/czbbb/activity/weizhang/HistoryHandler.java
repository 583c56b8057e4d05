package com.garrilin.czbbb.activity.weizhang;

import android.os.Handler;
import android.os.Message;

import com.garrilin.czbbb.utils.CommonUtils;

class HistoryHandler extends Handler {
	final WeizhangHistoryActivity owner;

	HistoryHandler(WeizhangHistoryActivity owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		// 1001 is sent by FetchSettingsRunnable once settings are loaded, 1002 when they could not
		// be; all other codes are ignored.
		case 1001:
			owner.loadingDialog.dismiss();
			owner.showList();
			break;
		case 1002:
			owner.loadingDialog.dismiss();
			CommonUtils.showToast(owner, "获取历史信息失败，请稍后再试");
			break;
		default:
			break;
		}
	}
}
