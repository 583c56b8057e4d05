/*
 * UI-thread end of the notification screen's background work. 1001 means settings arrived; it
 * selects the first setting with auto push on. 1002 carries a submit result for the activity to
 * handle. 1003 reports a failure and restores the selection to checkedPosition. Both 1002 and 1003
 * clear submitting, which lets row clicks through again.
 */
package com.garrilin.czbbb.activity.weizhang;

import android.os.Handler;
import android.os.Message;

import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.utils.CommonUtils;

class TongzhiHandler extends Handler {
	final WeizhangTongzhiActivity owner;

	TongzhiHandler(WeizhangTongzhiActivity owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 1001:
			// The dialog may be null or already closed, so it is checked before being dismissed.
			if (owner.loadingDialog != null && owner.loadingDialog.isShowing()) {
				owner.loadingDialog.dismiss();
			}
			owner.adapter.setSettings(owner.settings);
			for (int i = 0; i < owner.settings.size(); i++) {
				if (owner.settings.get(i).getAutoPush()) {
					owner.adapter.setSelectedPosition(i);
					break;
				}
			}
			owner.adapter.notifyDataSetChanged();
			owner.updateDefaultState();
			break;
		case 1002:
			if (owner.loadingDialog != null && owner.loadingDialog.isShowing()) {
				owner.loadingDialog.dismiss();
			}
			HttpResult result = (HttpResult) msg.obj;
			owner.handleResult(result);
			owner.submitting = false;
			break;
		case 1003:
			if (owner.loadingDialog != null && owner.loadingDialog.isShowing()) {
				owner.loadingDialog.dismiss();
			}
			owner.adapter.setSelectedPosition(owner.checkedPosition);
			owner.adapter.notifyDataSetChanged();
			CommonUtils.showToast(owner.getApplicationContext(), "处理失败，请稍后再试");
			owner.submitting = false;
			break;
		default:
			break;
		}
	}
}
