package com.garrilin.czbbb.activity.usercenter;

import android.content.Intent;
import android.view.View;

import com.garrilin.czbbb.activity.store.StoreActivity;

class StoreNameClickListener implements View.OnClickListener {
    final ServiceItemAdapter adapter;

    private final int position;

    StoreNameClickListener(ServiceItemAdapter serviceitemadapter, int position) {
        adapter = serviceitemadapter;
        this.position = position;
    }

    /**
     * Opens the same store page as StoreClickListener, from the address view. The storeId is read
     * by position when clicked.
     */
    public void onClick(View arg0) {
        Intent detailIntent = new Intent(adapter.activity, StoreActivity.class);
        detailIntent.putExtra("storeId", adapter.activity.adapter.getServiceItem(position)
                .getStoreId());
        adapter.activity.startActivity(detailIntent);
    }
}
