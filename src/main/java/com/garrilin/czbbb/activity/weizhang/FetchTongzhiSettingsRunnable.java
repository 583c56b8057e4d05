/*
 * Loads the saved query settings for the notification screen off the UI thread by posting to API
 * method 130. On ret 1 it stores a WeizhangSetting list on the activity before sending 1001 to its
 * handler, so the handler reads the new list.
 */
package com.garrilin.czbbb.activity.weizhang;

import com.alibaba.fastjson.JSON;
import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.model.WeizhangSetting;
import com.garrilin.czbbb.utils.CommonUtils;
import com.garrilin.util.HttpUtil;

class FetchTongzhiSettingsRunnable implements Runnable {
	final WeizhangTongzhiActivity owner;

	FetchTongzhiSettingsRunnable(WeizhangTongzhiActivity owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {

			HttpResult result = null;
			String url = "http://api.server.example:8080/app/app.action?method=130";
			String json = HttpUtil.post(url, null);
			// An empty reply, a ret other than 1, or any exception sends 1003, which closes the
			// loading dialog and says that it failed.
			if (!CommonUtils.isEmpty(json)) {
				result = JSON.parseObject(json, HttpResult.class);

				if (result.getRet() == 1) {
					// The data is written back to JSON and parsed again to get typed
					// WeizhangSetting objects.
					String lists = JSON.toJSONString(result.getData());
					owner.settings = JSON
							.parseArray(lists, WeizhangSetting.class);
					owner.handler.obtainMessage(1001)
							.sendToTarget();
					return;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		owner.handler.sendEmptyMessage(1003);
	}
}
