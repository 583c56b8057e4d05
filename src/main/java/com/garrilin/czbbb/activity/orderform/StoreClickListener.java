/*
 * Handles taps on the store shown on the order screen. It opens StoreActivity for that store,
 * identified by its id under the extra key storeId.
 */
package com.garrilin.czbbb.activity.orderform;

import android.content.Intent;
import android.view.View;

import com.garrilin.czbbb.utils.CommonUtils;
import com.garrilin.czbbb.activity.store.StoreActivity;

class StoreClickListener implements View.OnClickListener {
    final CommitOrderActivity activity;
    
    StoreClickListener(CommitOrderActivity activity) {
	this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
	// The store page opens only when CommonUtils.isValid accepts the store's address.
	if (CommonUtils.isValid(activity.store.getAddress())) {
	    Intent storeIntent = new Intent(activity, StoreActivity.class);
	    storeIntent.putExtra("storeId", activity.store.getId());
	    activity.startActivity(storeIntent);
	}
    }
}
