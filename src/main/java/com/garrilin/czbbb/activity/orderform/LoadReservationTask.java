/*
 * Fetches the reservation summaries for one store and date, stores them on the activity and sends
 * message 3111 to its handler. Both success and failure send 3111, so the handler's progress
 * dialog is dismissed either way.
 */
package com.garrilin.czbbb.activity.orderform;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.model.StoreReservationSummary;
import com.garrilin.czbbb.utils.CommonUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

class LoadReservationTask implements Runnable {
    final ReservateActivity activity;
    
    LoadReservationTask(ReservateActivity activity) {
	this.activity = activity;
    }
    
    @Override
    public void run() {
	Map<String, Object> params = new HashMap<String, Object>();
	// The store id comes from the first order item only.
	params.put("storeId", activity.orderItems.get(0).getStoreId());
	// The checked radio button id itself is passed as the days argument to CommonUtils.addDays, so
	// the date queried depends directly on how those button ids are assigned.
	Date activeDate = CommonUtils.addDays(activity.startDate,
		activity.dateRadioGroup.getCheckedRadioButtonId());
	// The formatted date is sent as an integer, so dateNumberFormat must produce digits only.
	// This parse runs outside the try block.
	params.put("theDate", Integer.parseInt(CommonUtils.dateNumberFormat.format(activeDate)));
	try {
	    HttpResult result = ApplicationTool.getInstance().service.postData(params, "80");
	    // summaries is set before the message is sent, so the handler reads the fresh list. A null
	    // list is what ReservateHandler treats as no reservations.
	    activity.summaries = JSONArray.parseArray(JSON.toJSONString(result.getData()), StoreReservationSummary.class);
	    activity.handler.obtainMessage(3111, result)
		    .sendToTarget();
	} catch (Exception e) {
	    // On any exception a new HttpResult carrying only a network error text is sent, so the
	    // handler gets a non-null result to show.
	    HttpResult result = new HttpResult();
	    result.setMsg("网络故障！");
	    activity.handler.obtainMessage(3111, result)
		    .sendToTarget();
	}

    }
}
