/*
 * Opens StoreActivity for a tapped favourite row, passing the store id read from the adapter's
 * loaded list under the "storeId" extra.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garrilin.czbbb.activity.store.StoreActivity;

class FavouriteItemClickListener implements AdapterView.OnItemClickListener {
    final FavouriteActivity activity;

    FavouriteItemClickListener(FavouriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Example: with one header view, a tap at position 3 reads favorites index 2.
        Intent intent = new Intent(activity, StoreActivity.class);
        // The adapter holds every loaded page; the list's header rows come before its rows.
        intent.putExtra("storeId", activity.adapter.favorites.get(position - activity.listView.getHeaderViewsCount()).getStoreId());
        activity.startActivity(intent);
    }
}
