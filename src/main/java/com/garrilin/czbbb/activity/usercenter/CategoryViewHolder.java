/*
 * Caches a category row's container and name text so recycled rows can be recolored and rebound
 * directly.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.widget.LinearLayout;
import android.widget.TextView;

class CategoryViewHolder {
    public LinearLayout container;

    public TextView nameText;

    final CarBrandActivity activity;

    CategoryViewHolder(CarBrandActivity activity) {
        this.activity = activity;
    }
}
