/*
 * Holds a recycled city row's name view so getView skips repeated lookups.
 */
package com.garrilin.czbbb.activity.city;

import android.widget.TextView;

class CityViewHolder{
	final CityListActivity activity;
	TextView nameView;
	
	CityViewHolder(CityListActivity activity){
		this.activity = activity;
	}
}
