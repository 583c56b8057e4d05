/*
 * On a worker thread, posts the parent appraisal id to service 24 and stores the returned replies
 * on the fragment as ApprasalInfo objects. It then signals the handler with MSG_LOAD_OK, or with
 * MSG_LOAD_FAILED carrying the exception message.
 */
package com.garrilin.czbbb.activity.list;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.ApprasalInfo;
import com.garrilin.czbbb.model.HttpResult;

import java.util.HashMap;
import java.util.Map;

/**
 * 加载评论的任务
 * 
 */
class ApprasalLoadTask implements Runnable {
	final ApprasalActivity activity;

	ApprasalLoadTask(ApprasalActivity apprasalActivity) {
		this.activity = apprasalActivity;
	}

	@Override
	public void run() {
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("parentId", activity.parentInfo.getId());
			HttpResult result = ApplicationTool.getInstance().service.postData(
					params, "24");
			// The data is written to JSON text and parsed back, so whatever object the service
			// returned becomes a typed list.
			activity.appraisals = JSONArray.parseArray(
					JSON.toJSONString(JSON.toJSON(result.getData())),
					ApprasalInfo.class);
			// This is sent only after appraisals is assigned, so initList sees the new list.
			activity.handler.sendEmptyMessage(activity.MSG_LOAD_OK);
		} catch (Exception e) {
			activity.handler.obtainMessage(activity.MSG_LOAD_FAILED,
					e.getMessage()).sendToTarget();
		}
	}
}
