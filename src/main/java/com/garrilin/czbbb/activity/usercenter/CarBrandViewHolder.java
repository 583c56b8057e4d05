/*
 * Caches a brand row's name text and divider so recycled rows skip view lookups.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.view.View;
import android.widget.TextView;

class CarBrandViewHolder {
    TextView nameText;

    View divider;

    final CarBrandActivity activity;

    CarBrandViewHolder(CarBrandActivity activity) {
        this.activity = activity;
    }
}
