/*
 * Click handler that raises one order item's quantity by one, writes it on the row's quantity
 * button and asks the activity to recompute the total.
 */
package com.garrilin.czbbb.activity.orderform;

import android.view.View;

import com.garrilin.czbbb.model.OrderItem;

class IncrementClickListener implements View.OnClickListener {
    final CommitOrderItemAdapter adapter;
    private final OrderItem item;
    private final OrderItemViewHolder holder;

    IncrementClickListener(final CommitOrderItemAdapter a, final OrderItem orderItem, final OrderItemViewHolder h) {
        adapter = a;
        item = orderItem;
        holder = h;
    }

    @Override
    public void onClick(final View v) {
        int quantity = item.getQuantity();
        // No upper limit is checked here, unlike the decrement listener's floor of 1.
        item.setQuantity(++quantity);
        holder.quantityText.setText("" + item.getQuantity());
        adapter.activity.updateTotalPrice();
    }
}
