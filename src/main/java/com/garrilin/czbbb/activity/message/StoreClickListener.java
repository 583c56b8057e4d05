/*
 * Opens the store screen for the message shown in SaleMsgActivity, passing that message's store id
 * as the storeId extra.
 */
package com.garrilin.czbbb.activity.message;

import android.content.Intent;
import android.view.View;

import com.garrilin.czbbb.activity.store.StoreActivity;

class StoreClickListener implements View.OnClickListener {
	final SaleMsgActivity activity;

	StoreClickListener(SaleMsgActivity saleMsgActivity) {
		activity = saleMsgActivity;
	}

	public void onClick(View v) {
		Intent intent = new Intent(activity, StoreActivity.class);
		intent.putExtra("storeId", activity.message.getStoreId());
		activity.startActivity(intent);
	}
}
