/*
 * Caches the child views of one appraisal row, so lookups happen only when the row is inflated.
 */
package com.garrilin.czbbb.activity.store;

import android.widget.RatingBar;
import android.widget.TextView;

class ApprasalViewHolder {

	final ServiceItemActivity activity;
	
	TextView userNameView;
	RatingBar ratingBar;
	TextView appraiseView;
	TextView submitDateView;
	TextView replyCountView;
	ApprasalViewHolder(ServiceItemActivity activity){
		this.activity = activity;
	}
}
