/*
 * Receives the results of submitting a reservation (311) and of loading reservation summaries
 * (3111) and updates ReservateActivity. Both branches dismiss the progress dialog before anything
 * else.
 */
package com.garrilin.czbbb.activity.orderform;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.garrilin.czbbb.activity.login.LoginActivity;
import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.model.StoreReservationSummary;
import com.garrilin.czbbb.utils.CommonUtils;

import java.util.ArrayList;

class ReservateHandler extends Handler {
    final ReservateActivity activity;
    
    ReservateHandler(ReservateActivity activity) {
	this.activity = activity;
    }
    
    @Override
    public void dispatchMessage(Message msg) {
	// The base dispatch runs first, so any message callback or handleMessage work finishes before
	// the switch below.
	super.dispatchMessage(msg);

	switch (msg.what) {
	case 311:
	    activity.progressDialog.dismiss();

	    HttpResult result2 = (HttpResult) msg.obj;
	    CommonUtils.showToast(activity,result2.getMsg());
		
	    // Only a ret of 1 returns RESULT_OK with the original intent and closes the screen.
	    // Otherwise the toast is all the user sees, and the screen stays open.
	    if (result2.getRet() == 1) {
		activity.setResult(Activity.RESULT_OK, activity.getIntent());
		activity.finish();	
	    }
	    break;
	case 3111:
	    activity.progressDialog.dismiss();
	    HttpResult result = (HttpResult) msg.obj;
	    if (result != null) {
		// A ret of 0 is taken as not logged in: the login screen opens and this screen closes.
		if (result.getRet() == 0) {
		    CommonUtils.showToast(activity, "请先登录！");
		    activity.startActivity(new Intent(activity, LoginActivity.class));
		    activity.finish();
		} else if (activity.summaries == null) {
		    CommonUtils.showToast(activity, "无预约信息！");
		    activity.summaries = new ArrayList<StoreReservationSummary>();
		    activity.buildTimeSlots();
		} else {
		    activity.initList();
		}
	    } else {
	    	CommonUtils.showToast(activity, "获取预约数据失败，网络问题！");
	    }
	    break;
	default:
	    break;
	}

    }
}
