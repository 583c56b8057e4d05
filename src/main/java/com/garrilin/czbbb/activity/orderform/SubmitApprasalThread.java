/*
 * Posts an appraisal to the server on its own thread. It sends 1001 on a ret of 1 and 1002
 * otherwise to the comment screen's handler, where CommentHandler turns them into toasts.
 */
package com.garrilin.czbbb.activity.orderform;

import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.ApprasalInfo;
import com.garrilin.czbbb.model.HttpResult;

class SubmitApprasalThread extends Thread {
    private final ApprasalInfo apprasalInfo;
    final ServiceComentsActivity activity;
    
    SubmitApprasalThread(ServiceComentsActivity activity, ApprasalInfo apprasalInfo) {
	this.activity = activity;
	this.apprasalInfo = apprasalInfo;
    }
    
    @Override
    public void run() {
	try {
	    HttpResult cr = ApplicationTool.getInstance().service
		    .postData(apprasalInfo, "22");
	    // A null result throws here and lands in the catch, so it is also reported as failure
	    // 1002.
	    if (cr.getRet() == 1) {
		activity.handler.sendEmptyMessage(1001);
	    } else {
		activity.handler.sendEmptyMessage(1002);
	    }

	} catch (Exception ex) {
	    ex.printStackTrace();
	    activity.handler.sendEmptyMessage(1002);
	}
    }
}
