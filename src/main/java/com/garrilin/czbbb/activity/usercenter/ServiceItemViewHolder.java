/*
 * Holds the child views of one inflated service row so getView can rebind them without looking
 * them up again; the adapter fills each view field once, when it inflates the row.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ServiceItemViewHolder {
    RelativeLayout itemLayout;

    TextView nameView;

    TextView commentCountView;

    TextView priceView;

    TextView oldPriceView;

    TextView storeNameView;

    TextView distanceView;

    TextView soldView;

    TextView addressView;

    RatingBar ratingBar;

    Button buyButton;

    final SaveMoneyActivity activity;

    ServiceItemViewHolder(SaveMoneyActivity activity) {
        this.activity = activity;
    }
}
