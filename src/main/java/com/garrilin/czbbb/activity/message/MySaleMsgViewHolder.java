/*
 * Caches the text and icon views of one sale-message row so that MySaleMsgAdapter avoids repeated
 * view lookups on recycled rows.
 */
package com.garrilin.czbbb.activity.message;

import android.widget.ImageView;
import android.widget.TextView;

class MySaleMsgViewHolder {
	final MySaleMsg activity;
	TextView createdDateView;
	ImageView iconView;
	TextView msgView;
	TextView subtitleView;
	TextView tagView;
	TextView timeView;
	TextView titleView;

	MySaleMsgViewHolder(MySaleMsg mySaleMsg) {
		activity = mySaleMsg;
	}
}
