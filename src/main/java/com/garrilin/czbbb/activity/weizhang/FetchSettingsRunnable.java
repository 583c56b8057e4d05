package com.garrilin.czbbb.activity.weizhang;

import com.alibaba.fastjson.JSON;
import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.model.WeizhangSetting;
import com.garrilin.czbbb.utils.CommonUtils;
import com.garrilin.util.HttpUtil;

/**
 * Loads the saved query settings in the background and signals HistoryHandler with 1001, or
 * 1002 when they cannot be had.
 */
class FetchSettingsRunnable implements Runnable {
	final WeizhangHistoryActivity owner;

	FetchSettingsRunnable(WeizhangHistoryActivity owner) {
		this.owner = owner;
	}

	public void run() {
		try {

			HttpResult result = null;
			String url = "http://api.server.example:8080/app/app.action?method=130";
			String json = HttpUtil.post(url, null);
			// An empty reply, a ret other than 1, or any exception sends 1002, which closes the
			// loading dialog and says so.
			if (!CommonUtils.isEmpty(json)) {
				result = JSON.parseObject(json, HttpResult.class);

				if (result.getRet() == 1) {
					// Data is turned back into JSON text so fastjson can parse it into a typed
					// list.
					String lists = JSON.toJSONString(result.getData());
					owner.settings = JSON.parseArray(lists, WeizhangSetting.class);
					owner.handler.obtainMessage(1001).sendToTarget();
					return;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		owner.handler.obtainMessage(1002).sendToTarget();
	}
}
