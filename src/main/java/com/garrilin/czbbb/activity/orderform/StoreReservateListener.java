/*
 * Opens the store reservation screen for the current order's items and waits for its result under
 * requestCodeReservation.
 */
package com.garrilin.czbbb.activity.orderform;

import android.content.Intent;
import android.view.View;

import com.garrilin.czbbb.activity.store.StoreReservateActivity;

import java.io.Serializable;

class StoreReservateListener implements View.OnClickListener {
    final CommitOrderActivity activity;
    
    StoreReservateListener(CommitOrderActivity activity) {
	this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // Tapped before the login that builds the order ended: log in and build it first.
        if (activity.orderInfo == null) {
            activity.initOrder();
            return;
        }
    	Intent reservateIntent = new Intent(activity, StoreReservateActivity.class);
        // reservateType is passed as 2. The item list is cast to Serializable, so getItems must
        // return a serializable list type or the cast fails at runtime.
        reservateIntent.putExtra("reservateType", 2);
        reservateIntent.putExtra("orderItems", (Serializable)activity.orderInfo.getItems());
        activity.startActivityForResult(reservateIntent, activity.requestCodeReservation);
    }
}
