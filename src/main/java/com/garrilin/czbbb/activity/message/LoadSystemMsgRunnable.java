/*
 * Fetches the system message list on a worker thread and hands the outcome to the activity's
 * handler. It sends the list-loaded code on success, or the failure code with a fixed text on any
 * exception, including a parse error.
 */
package com.garrilin.czbbb.activity.message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.model.MsgInfo;

import java.util.HashMap;

class LoadSystemMsgRunnable implements Runnable {
	final SystemMsgActivity activity;

	LoadSystemMsgRunnable(SystemMsgActivity systemMsgActivity) {
		activity = systemMsgActivity;
	}

	public void run() {
		try {
			HashMap<String, Object> params = new HashMap<String, Object>();
			HttpResult result = ApplicationTool.getInstance().service.postData(
					params, "64");
			// messages is assigned before the handler message is sent, so the list the handler
			// builds already sees the new data.
			activity.messages = JSONArray.parseArray(JSON.toJSONString(result
					.getData()), MsgInfo.class);
			activity.handler.obtainMessage(activity.dataLoadedMessage, result).sendToTarget();
		} catch (Exception e) {
			activity.handler.obtainMessage(activity.failedMessage, "获取消息失败，网络故障~")
					.sendToTarget();
		}
	}
}
