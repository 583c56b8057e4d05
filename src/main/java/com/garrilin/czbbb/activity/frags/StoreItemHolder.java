/*
 * Plain field holder for one store row: a reference to StoreListFragment plus the row's rating
 * bar, text views, logo image and four layouts. This class never fills the view fields; they stay
 * null until its user sets them.
 */
package com.garrilin.czbbb.activity.frags;

import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

/**
 * Tag object that caches the views of a store row.
 */
class StoreItemHolder {
	final StoreListFragment fragment;
	RatingBar ratingBar;
	TextView storeName;
	TextView seenCountText;
	TextView discountText;
	TextView distanceText;
	NetworkImageView logoView;
	TextView item1Name;
	TextView item1OldPrice;
	TextView item1NewPrice;
	TextView item2Name;
	TextView item2NewPrice;
	TextView item2OldPrice;
	TextView couponTag;
	TextView coupon1Text;
	TextView coupon2Text;
	LinearLayout service1Layout;
	LinearLayout service2Layout;
	LinearLayout coupon1Layout;
	LinearLayout coupon2Layout;

	StoreItemHolder(StoreListFragment fragment) {
		this.fragment = fragment;
	}
}
