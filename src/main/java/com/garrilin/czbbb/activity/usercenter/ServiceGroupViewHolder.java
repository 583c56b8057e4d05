/*
 * Holds the title, item container and group check box of one group row; ServiceGroupAdapter fills
 * a new one on each call without storing it as a tag.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

class ServiceGroupViewHolder {
    TextView titleView;
    LinearLayout itemsLayout;
    CheckBox checkBox;

    final MoreReserviceActivity activity;

    ServiceGroupViewHolder(MoreReserviceActivity currentActivity) {
        this.activity = currentActivity;
    }
}
