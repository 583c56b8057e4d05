/*
 * Caches the views of one my_reservate_item_expand row. ReservationAdapter.getView fills it once
 * on inflation and reuses it through the view's tag.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.widget.Button;
import android.widget.TextView;

class ReservationViewHolder {
	final MyReservateActivity activity;
	TextView dateText;
	TextView storeText;
	TextView itemNamesText;
	TextView durationText;
	TextView todayTag;
	Button cancelButton;
	TextView statusIcon;

	ReservationViewHolder(MyReservateActivity activity) {
		this.activity = activity;
	}
}
