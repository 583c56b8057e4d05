/*
 * Main-thread receiver for the reservation screen. 2342 appends a loaded page, refreshes the list
 * and checks for emptiness. 2334 and 1002 show a toast, 1001 restarts the screen after a cancel,
 * and 2352 opens login.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.garrilin.czbbb.activity.login.LoginActivity;
import com.garrilin.czbbb.model.ReservationInfo;
import com.garrilin.czbbb.utils.CommonUtils;

import java.util.List;

class ReservationHandler extends Handler {
	final MyReservateActivity activity;

	ReservationHandler(MyReservateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		switch (msg.what) {
		case 2342:
			List<ReservationInfo> reservations = (List<ReservationInfo>) msg.obj;
			activity.adapter.addReservations(reservations);
			activity.adapter.notifyDataSetChanged();
			activity.listView.onLoadMoreComplete();
			activity.checkEmpty();
			break;
		case 2334:
			CommonUtils.showToast(activity, msg.obj.toString());
			activity.listView.onLoadMoreComplete();
			break;
		case 1001:
			// Success launches a new MyReservateActivity and finishes this one, so the list is
			// rebuilt from a fresh instance.
			Intent intent = new Intent(activity, MyReservateActivity.class);
			activity.startActivity(intent);
			activity.finish();
			break;
		case 1002:
			CommonUtils.showToast(activity, msg.obj.toString());
			break;
		case 2352:
			activity.startActivity(new Intent(activity, LoginActivity.class));
			break;
		}
		// The loading dialog is dismissed after every message, including codes not listed in the
		// switch.
		activity.loadingDialog.dismiss();
	}
}
