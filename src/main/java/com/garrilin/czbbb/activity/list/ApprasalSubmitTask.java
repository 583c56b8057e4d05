/*
 * Builds a client reply (clientOrStore 0) from the input text, the parent appraisal's order, item,
 * store and id, and the logged-in user. It then posts the reply to service 22 from a worker
 * thread.
 */
package com.garrilin.czbbb.activity.list;

import android.content.Intent;

import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.activity.login.LoginActivity;
import com.garrilin.czbbb.model.ApprasalInfo;
import com.garrilin.czbbb.model.HttpResult;

/**
 * 提交评论的任务
 * 
 */
class ApprasalSubmitTask implements Runnable {
	final ApprasalActivity activity;

	ApprasalSubmitTask(ApprasalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ApprasalInfo info = new ApprasalInfo();
		info.setAppraise(activity.contentInput.getText().toString());
		info.setOrderSn(activity.parentInfo.getOrderSn());
		info.setServiceItemId(activity.parentInfo.getServiceItemId());
		// This needs a logged-in user. initBottomBar hides the reply panel when no user is logged
		// in.
		info.setUserId(ApplicationTool.getInstance().user.getId());
		info.setUserName(ApplicationTool.getInstance().user.getTelephone());
		info.setClientOrStore(0);
		info.setStoreId(activity.parentInfo.getStoreId());
		info.setParentId(activity.parentInfo.getId());
		try {
			HttpResult result = ApplicationTool.getInstance().service.postData(
					info, "22");
			// MSG_SUBMIT_OK is sent before the ret check, so replies reload even when a ret of 0
			// also opens the login screen.
			activity.handler.sendEmptyMessage(activity.MSG_SUBMIT_OK);
			if (result.getRet() == 0) {
				// 返回0时跳转到登录界面
				activity.startActivity(new Intent(activity.getActivity(),
						LoginActivity.class));
			}
		} catch (Exception e) {
			// Failures reuse the load-failure code, so the handler dismisses the dialog and shows
			// the error as a toast.
			activity.handler.obtainMessage(activity.MSG_LOAD_FAILED,
					e.getMessage()).sendToTarget();
		}
	}
}
