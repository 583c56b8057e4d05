/*
 * Queries one page of the logged-in user's chat stores with request "63", sending the user id, the
 * page number and the activity's pageSize. On ret 1 the parsed QandARegUser list is stored in the
 * activity's users field and MSG_REFRESH is posted. Ret 0 posts MSG_NOT_LOGGED_IN, any other ret
 * posts MSG_QUERY_FAILED with a message, and a null result posts nothing.
 */
package com.garrilin.czbbb.activity.list;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.model.QandARegUser;

import java.util.HashMap;
import java.util.Map;

class QueryChatListTask implements Runnable {

	final ChatListActivity activity;
	private final int pageNo;

	QueryChatListTask(ChatListActivity activity, int pageNo) {
		this.activity = activity;
		this.pageNo = pageNo;
	}

	@Override
	public void run() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("regUserId", ApplicationTool.getInstance().user.getId());
		params.put("pageNo", pageNo);
		params.put("pageSize", activity.pageSize);
		try {
			HttpResult result = ApplicationTool.getInstance().service.postData(params, "63");
			if (result != null) {
				if (result.getRet() == 1) {
					String str = JSON.toJSONString(JSON.toJSON(result.getData()));
					// This page replaces activity.users rather than being appended to it here.
					activity.users = JSONArray.parseArray(str, QandARegUser.class);
					activity.handler.sendEmptyMessage(activity.MSG_REFRESH);
				} else if (result.getRet() == 0) {
					activity.handler.sendEmptyMessage(activity.MSG_NOT_LOGGED_IN);
				} else {
					activity.handler.obtainMessage(activity.MSG_QUERY_FAILED, "查询失败").sendToTarget();
				}
			}
		} catch (Exception e) {
			// The exception's message is appended to the error text, so the text shown includes
			// the cause.
			activity.handler.obtainMessage(activity.MSG_QUERY_FAILED, "查询出错" + e.getMessage()).sendToTarget();
			e.printStackTrace();
		}
	}
}
