/*
 * Starts StoreActivity with the storeId of the favorite at the stored index, using the adapter's
 * activity as the context and the adapter's favorites list as the source.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.content.Intent;
import android.view.View;

import com.garrilin.czbbb.activity.store.StoreActivity;

/**
 * Opens the store for the position captured at bind time, so favorites must not be reordered
 * before the click.
 */
class FavouriteStoreClickListener implements View.OnClickListener {
    final FavouriteAdapter adapter;

    FavouriteStoreClickListener(FavouriteAdapter adapter, int index) {
        this.adapter = adapter;
        this.position = index;
    }

    private final int position;

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(adapter.activity, StoreActivity.class);
        // Read at click time from the adapter's current list, not at bind time.
        String storeId = adapter.favorites.get(position).getStoreId();
        intent.putExtra("storeId", storeId);
        adapter.activity.startActivity(intent);
    }
}
