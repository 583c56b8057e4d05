/*
 * Click handler that lowers one order item's quantity by one, shows the new value on the row's
 * quantity button and has the activity recompute the total.
 */
package com.garrilin.czbbb.activity.orderform;

import android.view.View;

import com.garrilin.czbbb.model.OrderItem;

class DecrementClickListener implements View.OnClickListener {
    final CommitOrderItemAdapter adapter;
    private final OrderItem item;
    private final OrderItemViewHolder holder;

    DecrementClickListener(final CommitOrderItemAdapter a, final OrderItem orderItem, final OrderItemViewHolder h) {
        adapter = a;
        item = orderItem;
        holder = h;
    }

    @Override
    public void onClick(final View v) {
        int quantity = item.getQuantity();
        // The quantity never goes below 1 this way; at 1 a click changes nothing, so neither the
        // text nor the total is touched.
        if (quantity > 1) {
            item.setQuantity(--quantity);
            holder.quantityText.setText("" + item.getQuantity());
            adapter.activity.updateTotalPrice();
        }
    }
}
