/*
 * Posts the activity's reservations and sends the result to the handler as message 311. On an
 * exception it instead sends a new HttpResult carrying only a network error text, which the
 * handler shows as a toast.
 */
package com.garrilin.czbbb.activity.orderform;

import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.HttpResult;

class SubmitReservationTask implements Runnable {
    final ReservateActivity activity;
    
    SubmitReservationTask(ReservateActivity activity) {
	this.activity = activity;
    }
    
    @Override
    public void run() {
    	try {
	    HttpResult result = ApplicationTool.getInstance().service
		    .postData(activity.reservations, "81");
	    activity.handler.obtainMessage(311, result)
		    .sendToTarget();
	} catch (Exception e) {
	    HttpResult result = new HttpResult();
	    result.setMsg("提交失败，网络故障！");
	    activity.handler.obtainMessage(311, result)
		    .sendToTarget();
	}
	
    }
}
