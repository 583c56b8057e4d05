/*
 * Fetches one page of items for the current service item with server request "23", sending type
 * "1" plus the activity's page index and page size. A result with ret 1 goes to the handler as
 * message 1005. A null result, any other ret, or an exception sends an empty 1006.
 */
package com.garrilin.czbbb.activity.store;

import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.HttpResult;

import java.util.HashMap;
import java.util.Map;

class ServiceItemsLoader implements Runnable {

	final ServiceItemActivity activity;

	ServiceItemsLoader(ServiceItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, Object> map;
		try {
			map = new HashMap<String, Object>();
			map.clear();
			map.put("serviceItemId", activity.serviceItem.getId());
			map.put("type", "1");
			// The page and size are read when run starts, so the activity must set them before
			// starting the loader.
			map.put("pageIndex", activity.page);
			map.put("pageSize", activity.pageSize);
			HttpResult res = ApplicationTool.getInstance().service
					.postData(map, "23");
			if (res != null && res.getRet() == 1) {
				activity.handler.obtainMessage(1005, res).sendToTarget();
			}else {
				activity.handler.sendEmptyMessage(1006);
			}
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(1006);
			e.printStackTrace();
		}

	}

}
