/*
 * Holds the child views of one order-list row. It is stored as the row's tag so recycled rows skip
 * repeated findViewById lookups.
 */
package com.garrilin.czbbb.activity.orderform;

import android.widget.Button;
import android.widget.TextView;

class OrderViewHolder {
	final MyOrderFormActivity activity;
	TextView orderSnView;
	TextView orderDateView;
	TextView priceView;
	TextView storeNameView;
	TextView storeAddressView;
	TextView storePhoneView;
	TextView qrCodeButtonView;
	TextView passwordView;
	Button detailButton;

	OrderViewHolder(MyOrderFormActivity myOrderFormActivity) {
		activity = myOrderFormActivity;
	}
}
