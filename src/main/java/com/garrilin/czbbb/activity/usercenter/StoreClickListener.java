/*
 * Opens the store screen for the row's item, passing its store id as the "storeId" extra.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.content.Intent;
import android.view.View;

import com.garrilin.czbbb.activity.store.StoreActivity;

class StoreClickListener implements View.OnClickListener {
    final ServiceItemAdapter adapter;

    private final int position;

    StoreClickListener(ServiceItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View arg0) {
        Intent intent = new Intent(adapter.activity, StoreActivity.class);
        // The item is found through the activity's adapter at tap time, so that adapter must still
        // hold a row at this position.
        intent.putExtra("storeId", adapter.activity.adapter.getServiceItem(position).getStoreId());
        adapter.activity.startActivity(intent);
    }
}
