package com.garrilin.czbbb.activity.orderform;

import android.view.View;

class CommitOrderButtonListener implements View.OnClickListener {
	final CommitOrderActivity activity;

	CommitOrderButtonListener(CommitOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Passes the clicked view on to commitOrder.
		activity.commitOrder(v);
	}
}
