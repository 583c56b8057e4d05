package com.garrilin.czbbb.activity.store;

import android.view.View;

class StoreOrderClickListener implements View.OnClickListener {
	final StoreFragment storeFragment;

	StoreOrderClickListener(StoreFragment storeFragment) {
		this.storeFragment = storeFragment;
	}

	/**
	 * Any click here reloads the store info and opens nothing.
	 */
	@Override
	public void onClick(View v) {
		storeFragment.loadStoreInfo();
	}

}
