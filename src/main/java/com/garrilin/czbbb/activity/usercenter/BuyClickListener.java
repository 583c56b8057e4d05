/*
 * Forwards a tap on a row's buy button to the owning activity's buyNow, carrying the service item
 * that was captured when the row was bound.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.view.View;

import com.garrilin.czbbb.model.ServiceItem;

class BuyClickListener implements android.view.View.OnClickListener {
    final ServiceItemAdapter adapter;

    private final ServiceItem item;

    BuyClickListener(ServiceItemAdapter adapter, ServiceItem serviceItem) {
        this.adapter = adapter;
        item = serviceItem;
    }

    public void onClick(View arg0) {
        adapter.activity.buyNow(item);
    }
}
