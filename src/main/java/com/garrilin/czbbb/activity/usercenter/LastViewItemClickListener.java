/*
 * Opens StoreActivity for the store at a fixed list position, passing the store's id as the
 * "storeId" extra in a Bundle.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garrilin.czbbb.activity.store.StoreActivity;

class LastViewItemClickListener implements View.OnClickListener {

    private final int position;
    final LastViewAdapter adapter;

    LastViewItemClickListener(LastViewAdapter lastViewAdapter, int position) {
        this.adapter = lastViewAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, StoreActivity.class);
        Bundle b = new Bundle();
        // The store is looked up at click time, not when the listener was made, so it reflects
        // activity.stores at that moment.
        b.putSerializable("storeId", adapter.activity.stores.get(position).getId());
        intent.putExtras(b);
        adapter.activity.startActivity(intent);
    }
}
