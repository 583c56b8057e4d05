/*
 * Holds the views of one order-item row so the quantity listeners can update them; the quantity is
 * shown on a Button, not a TextView.
 */
package com.garrilin.czbbb.activity.orderform;

import android.widget.Button;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class OrderItemViewHolder {
	public TextView nameText;
	public TextView priceText;
	public TextView periodText;
	Button increaseButton;
	Button decreaseButton;
	Button quantityText;
	NetworkImageView pictureView;
	final CommitOrderActivity activity;

	OrderItemViewHolder(final CommitOrderActivity a) {
		activity = a;
	}
}
