/*
 * Posts the current service item's id to server request "21" through the shared ApplicationTool
 * service. It then hands the HttpResult to the activity's handler as message 1001. It reports back
 * only through that handler, so it can run off the UI thread.
 */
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
			// Every result reaches the handler as 1001, which closes the dialog; an exception sends null.
			activity.handler.obtainMessage(1001, res).sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
			// A null payload is the only sign of failure, so the handler must accept a null
			// object.
			activity.handler.obtainMessage(1001, null).sendToTarget();
		}

	}

}
