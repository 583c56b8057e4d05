/*
 * Receives item clicks from an AdapterView and takes no action on them.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.view.View;
import android.widget.AdapterView;

class ServiceItemSelectListener implements AdapterView.OnItemClickListener {

    final MoreReserviceActivity activity;

    ServiceItemSelectListener(MoreReserviceActivity currentActivity) {
        this.activity = currentActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
