/*
 * Click handler that opens StoreReservateActivity from the order detail screen, passing
 * reservateType 3 and the current order's items.
 */
package com.garrilin.czbbb.activity.orderform;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.garrilin.czbbb.activity.store.StoreReservateActivity;

import java.io.Serializable;

class ReservateClickListener implements OnClickListener {
	final OrderFormDetail activity;

	ReservateClickListener(OrderFormDetail activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		Intent intent = new Intent(activity, StoreReservateActivity.class);
		intent.putExtra("reservateType", 3);
		// The cast succeeds at runtime only if the returned list implementation is Serializable.
		// Otherwise it throws ClassCastException.
		intent.putExtra("orderItems", (Serializable) activity.order.getItems());
		activity.startActivity(intent);
	}
}
