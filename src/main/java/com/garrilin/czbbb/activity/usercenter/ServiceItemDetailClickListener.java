/*
 * Opens the service detail screen for the row's item, passing it as the "service" extra with
 * "show" set to false.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.content.Intent;
import android.view.View;

import com.garrilin.czbbb.activity.store.ServiceItemActivity;

class ServiceItemDetailClickListener implements View.OnClickListener {
    final ServiceItemAdapter adapter;

    private final int position;

    ServiceItemDetailClickListener(ServiceItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, ServiceItemActivity.class);
        // The item is looked up through the activity's adapter at tap time; a position outside its
        // list puts a null extra.
        intent.putExtra("service", adapter.activity.adapter.getServiceItem(position));
        intent.putExtra("show", false);
        adapter.activity.startActivity(intent);
    }

}
