/*
 * Holds a model row's name text so a recycled row is rebound without a lookup.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.widget.TextView;

class CarModelViewHolder {
    public TextView nameText;

    final CarBrandActivity activity;

    CarModelViewHolder(CarBrandActivity activity) {
        this.activity = activity;
    }
}
