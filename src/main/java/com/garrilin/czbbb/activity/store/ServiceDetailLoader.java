package com.garrilin.czbbb.activity.store;

import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.HttpResult;

import java.util.HashMap;
import java.util.Map;

class ServiceDetailLoader implements Runnable{

	final ServiceItemActivity activity;
	ServiceDetailLoader(ServiceItemActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("serviceId", activity.serviceItem.getId());
			HttpResult res = ApplicationTool.getInstance().service
					.postData(map, "21");
			// Only a non-null result with ret 1 reaches the handler, as 1001. Failures and
			// exceptions send nothing.
			if (res != null && res.getRet() == 1) {
				activity.handler.obtainMessage(1001, res).sendToTarget();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
