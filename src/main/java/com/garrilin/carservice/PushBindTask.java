/*
 * Builds a two-entry map of channelId and userId and posts it with method "61" through
 * ApplicationTool's shared service on a worker thread. HashMap accepts null values, so null ids
 * are sent as they are.
 */
package com.garrilin.carservice;

import java.util.HashMap;
import java.util.Map;

/**
 * 把推送绑定的channelId、userId报给服务器（方法61）；解绑时报空值。在接收器的线程外运行，出错只记日志
 */
class PushBindTask implements Runnable {
	final MyPushMessageReceiver receiver;
	final String channelId;
	final String userId;

	PushBindTask(MyPushMessageReceiver receiver, String channelId, String userId) {
		this.receiver = receiver;
		this.channelId = channelId;
		this.userId = userId;
	}

	@Override
	public void run() {
		try {
			Map<String, Object> data = new HashMap<String, Object>();
			data.put("channelId", channelId);
			data.put("userId", userId);
			ApplicationTool.getInstance().service.postData(data, "61");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
