/*
 * Row click handler for the order list. It opens OrderFormDetail with the order at the bound
 * position passed as the serializable "orderform" extra.
 */
package com.garrilin.czbbb.activity.orderform;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

class OrderItemClickListener implements OnClickListener {
	final OrderListAdapter adapter;
	private final int position;

	OrderItemClickListener(OrderListAdapter adapter, int position) {
		this.adapter = adapter;
		// The position is fixed when getView binds the row, and each bind installs a new listener,
		// so a recycled row points at its current order.
		this.position = position;
	}

	public void onClick(View view) {
		Intent intent = new Intent(adapter.activity, OrderFormDetail.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("orderform", adapter.orders.get(position));
		intent.putExtras(bundle);
		adapter.activity.startActivity(intent);
	}
}
