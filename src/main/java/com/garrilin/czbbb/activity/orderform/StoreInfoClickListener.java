/*
 * Handler for a row's detail button. It puts the clicked order's store info into the activity's
 * store field, then calls startNavigation on the activity.
 */
package com.garrilin.czbbb.activity.orderform;

import android.view.View;
import android.view.View.OnClickListener;

class StoreInfoClickListener implements OnClickListener {
	final OrderListAdapter adapter;
	private final int position;

	StoreInfoClickListener(OrderListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.store = adapter.orders.get(position).getStoreInfo();
		adapter.activity.startNavigation();
	}

}
