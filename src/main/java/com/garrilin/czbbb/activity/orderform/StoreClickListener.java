package com.garrilin.czbbb.activity.orderform;

import android.content.Intent;
import android.view.View;

import com.garrilin.common.ToolUtils;
import com.garrilin.czbbb.activity.store.StoreActivity;

class StoreClickListener implements View.OnClickListener {
    final CommitOrderActivity activity;
    
    StoreClickListener(CommitOrderActivity activity) {
	this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
	// The store page opens only when ToolUtils.isValid accepts the store's address.
	if (ToolUtils.isValid(activity.store.getAddress())) {
	    Intent storeIntent = new Intent(activity, StoreActivity.class);
	    storeIntent.putExtra("storeId", activity.store.getId());
	    activity.startActivity(storeIntent);
	}
    }
}
