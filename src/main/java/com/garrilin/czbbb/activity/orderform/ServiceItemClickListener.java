/*
 * Opens the service item page for one order item from the order detail list, starting from the
 * adapter's detail activity.
 */
package com.garrilin.czbbb.activity.orderform;

import android.content.Intent;
import android.view.View;

import com.garrilin.czbbb.activity.store.ServiceItemActivity;
import com.garrilin.czbbb.model.OrderItem;
import com.garrilin.czbbb.model.ServiceItem;

class ServiceItemClickListener implements View.OnClickListener {
	private final OrderItem orderItem;
	final OrderDetailItemAdapter adapter;

	ServiceItemClickListener(OrderDetailItemAdapter adapter, OrderItem orderItem) {
		this.adapter = adapter;
		this.orderItem = orderItem;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.detailActivity, ServiceItemActivity.class);
		// The ServiceItem sent carries only the service item id. The extra isFromDetail, set to 1,
		// marks the call as coming from the order detail.
		ServiceItem si = new ServiceItem();
		si.setId(orderItem.getServiceItemId());
		intent.putExtra("service", si);
		intent.putExtra("isFromDetail", 1);
		adapter.detailActivity.startActivity(intent);
	}
}
