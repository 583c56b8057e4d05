/*
 * On a store tap, reads the row's uid and name, opens StoreActivity with only the uid under
 * "storeId", and closes the search screen.
 */
package com.garrilin.czbbb.activity.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garrilin.czbbb.activity.store.StoreActivity;
import com.garrilin.czbbb.model.StoreInfo;

class StoreItemClickListener implements AdapterView.OnItemClickListener {
	final SearchActivity activity;
	StoreItemClickListener(SearchActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		StoreInfo store = new StoreInfo();
		activity.storeCursor.moveToPosition(position);
		store.setId(activity.storeCursor.getString(activity.storeCursor
				.getColumnIndex("uid")));
		store.setName(activity.storeCursor.getString(activity.storeCursor
				.getColumnIndex("name")));


		Intent intent = new Intent(activity, StoreActivity.class);
		intent.putExtra("storeId", store.getId());
		activity.startActivity(intent);
		
		// Finishing after startActivity removes the search screen from the task, so Back from the
		// store skips it.
		activity.finish();
	}

}
