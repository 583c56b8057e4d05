/*
 * Sends the push-notification switch to API method 7 off the UI thread, as "1" for on and "0" for
 * off. Ret 1 queues UpdateSuccessRunnable with the same flag and ret; any other ret, or an
 * exception, queues a failure toast.
 */
package com.garrilin.czbbb.activity.weizhang;

import java.util.HashMap;
import java.util.Map;

import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.net.ApiClient;

class UpdatePushRunnable implements Runnable {
	final WeizhangTongzhiActivity owner;

	private final boolean pushEnabled;

	UpdatePushRunnable(WeizhangTongzhiActivity owner, boolean pushEnabled) {
		this.owner = owner;
		this.pushEnabled = pushEnabled;
	}

	public void run() {
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("retWeizhangMsg", pushEnabled ? "1" : "0");

			ApiClient apiClient = new ApiClient(owner.getApplicationContext());
			HttpResult result = apiClient.sendMapToMethod(params,
					"7");
			int ret = result.getRet();
			if (ret == 1) {
				// The ret passed on here is always 1.
				owner.runOnUiThread(new UpdateSuccessRunnable(this, pushEnabled, ret));
			} else {
				owner.runOnUiThread(new UpdateFailedToastRunnable(this));
			}

		} catch (Exception e) {
			owner.runOnUiThread(new UpdateFailedToastRunnable(this));
			e.printStackTrace();
		}
	}
}
