/*
 * Applies a confirmed push change on the UI thread. The global user's flag is updated, the
 * activity's onItemChecked gets the ret and flag, and a success toast appears only while the
 * default checkbox is unchecked.
 */
package com.garrilin.czbbb.activity.weizhang;

import android.content.Context;

import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.utils.CommonUtils;

class UpdateSuccessRunnable implements Runnable {
	final UpdatePushRunnable owner;

	private final boolean pushEnabled;
	private final int retCode;

	UpdateSuccessRunnable(UpdatePushRunnable owner, boolean pushEnabled, int retCode) {
		this.owner = owner;
		this.pushEnabled = pushEnabled;
		this.retCode = retCode;
	}

	@Override
	public void run() {
		ApplicationTool.getInstance().user.setRetWeizhangMsg(pushEnabled);
		owner.owner.onItemChecked(retCode, pushEnabled);
		if (!owner.owner.defaultCheckBox.isChecked()) {
			CommonUtils.showToast((Context) owner.owner, "处理成功");
		}
	}
}
