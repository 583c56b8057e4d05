/*
 * Applies the results of service-detail and appraisal requests to a ServiceItemActivity, writing
 * the activity's fields directly on the handler's thread. Message 1001 carries an HttpResult for
 * the service detail, 1005 one page of appraisals, and 1006 only refreshes the comment list. A
 * null result means no network and shows a toast, and a ret other than 1 is ignored without
 * notice.
 */
package com.garrilin.czbbb.activity.store;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.garrilin.czbbb.model.ApprasalInfo;
import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.model.ServiceItem;
import com.garrilin.czbbb.utils.CommonUtils;

import java.util.List;

class ServiceItemHandler extends Handler {
	final ServiceItemActivity activity;

	ServiceItemHandler(ServiceItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		switch (msg.what) {
		case 1001: {
			// The dialog closes before the result is examined, so it also closes on failure.
			activity.loadingDialog.dismiss();
			HttpResult result = (HttpResult) msg.obj;
			if (result == null) {
				CommonUtils.showToast(activity, "网络不通，请设置网络连接~");
			} else if (result.getRet() == 1) {
				// Round-tripping the data through fastjson turns the untyped payload into a
				// ServiceItem.
				activity.serviceItem = JSON.parseObject(
						JSON.toJSONString(JSON.toJSON(result.getData())),
						ServiceItem.class);
				activity.bindServiceDetail();
			}
			break;
		}
		case 1005: {
			activity.loadingDialog.dismiss();
			HttpResult result = (HttpResult) msg.obj;
			if (result == null) {
				CommonUtils.showToast(activity, "网络不通，请设置网络连接~");
			} else if (result.getRet() == 1) {
				List<ApprasalInfo> listData = JSON.parseArray(
						JSON.toJSONString(JSON.toJSON(result.getData())),
						ApprasalInfo.class);
				activity.appraisals.addAll(listData);
				// Set while pages come full: a short page (7 rows with pageSize 10) is the last.
				activity.hasMore = listData.size() >= activity.pageSize;
				activity.commentList.refresh();
				activity.commentAdapter.setApprasals(activity.appraisals);
				activity.commentAdapter.notifyDataSetChanged();
			}
			break;
		}
		case 1006: {
			activity.commentList.refresh();
			break;
		}
		}
	}
}
