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
        Intent intent = new Intent(activity, StoreActivity.class);
        // The row position indexes FavouriteActivity.favourites directly, so that list must be in
        // the same order as the adapter's rows.
        intent.putExtra("storeId", activity.favourites.get(position).getStoreId());
        activity.startActivity(intent);
    }
}
