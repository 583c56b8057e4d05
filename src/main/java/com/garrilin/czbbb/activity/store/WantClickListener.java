/*
 * Forwards every click to the fragment's submitWant; the fragment reference is its only state.
 */
package com.garrilin.czbbb.activity.store;

import android.view.View;

class WantClickListener implements View.OnClickListener {
	final StoreFragment storeFragment;

	WantClickListener(StoreFragment storeFragment) {
		this.storeFragment = storeFragment;
	}

	/**
	 * Any click counts one more want for the store and opens nothing.
	 */
	@Override
	public void onClick(View v) {
		storeFragment.submitWant();
	}

}
