/*
 * Caches the views of one order item row so a recycled row can be rebound without looking them up
 * again. It also keeps a reference to the owning detail activity.
 */
package com.garrilin.czbbb.activity.orderform;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

class OrderItemHolder
{
	final OrderFormDetail detailActivity;
	
	OrderItemHolder(OrderFormDetail detail) {
		this.detailActivity = detail;
	}
	
	TextView nameView;
	TextView quantityView;
	TextView priceView;
	TextView dateRangeView;
	TextView timeView;
	TextView serviceDateView;
	TextView actionLabel;
	Button actionButton;
	View dividerView;
}
