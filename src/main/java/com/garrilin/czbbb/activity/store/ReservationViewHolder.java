/*
 * Caches the child views of one reservation row for StoreReservateActivity: name, price and time
 * labels, plus layout and checkbox pairs for selecting and favoriting.
 */
package com.garrilin.czbbb.activity.store;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ReservationViewHolder {

	final StoreReservateActivity activity;
	
	TextView nameView;
	TextView priceView;
	TextView timeView;
	
	RelativeLayout selectLayout;
	CheckBox selectCheckBox;

	RelativeLayout favoriteLayout;
	CheckBox favoriteCheckBox;
	
	ReservationViewHolder(StoreReservateActivity activity) {
		this.activity = activity;
	}
}
