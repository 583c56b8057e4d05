/*
 * Opens the comment screen for one order item from the order detail list. The item is put under
 * the extra key OrderItem, and the detail activity held by the adapter is used as the starting
 * context.
 */
package com.garrilin.czbbb.activity.orderform;

import android.content.Intent;
import android.view.View;

import com.garrilin.czbbb.model.OrderItem;

class OpenCommentListener implements View.OnClickListener {
    private final OrderItem orderItem;
    final OrderDetailItemAdapter adapter;

    OpenCommentListener(OrderDetailItemAdapter adapter, OrderItem orderItem) {
	this.adapter = adapter;
	this.orderItem = orderItem;
    }

    @Override
    public void onClick(View v) {
	Intent i = new Intent(adapter.detailActivity,
		ServiceComentsActivity.class);
	i.putExtra("OrderItem", orderItem);
	adapter.detailActivity.startActivity(i);
    }
}
