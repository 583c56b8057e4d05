/*
 * Reacts to ApprasalActivity's task results on the handler's thread. In every handled case it
 * dismisses the progress dialog; it then fills the list after a load, shows the error text after a
 * failure, or reloads replies after a submit.
 */
package com.garrilin.czbbb.activity.list;

import android.os.Handler;
import android.os.Message;

import com.garrilin.czbbb.utils.CommonUtils;

class ApprasalHandler extends Handler {
	final ApprasalActivity activity;

	ApprasalHandler(final ApprasalActivity apprasalActivity) {
		this.activity = apprasalActivity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		switch (msg.what) {
		case 210:
			// 加载回复列表
			activity.progressDialog.dismiss();
			activity.initList();
			break;
		// Submit failures also arrive under this code, with the exception message in msg.obj.
		case 211:
			// 加载异常
			activity.progressDialog.dismiss();
			CommonUtils.showToast(activity.getActivity(), msg.obj.toString());
			break;
		case 202:
			// 回复提交成功
			activity.progressDialog.dismiss();
			activity.loadComments();
			break;
		}
	}
}
