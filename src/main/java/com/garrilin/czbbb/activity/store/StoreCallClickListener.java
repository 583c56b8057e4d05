/*
 * Forwards every click on the attached view to the store fragment's call action.
 */
package com.garrilin.czbbb.activity.store;

import android.view.View;

class StoreCallClickListener implements View.OnClickListener {
	final StoreFragment storeFragment;

	StoreCallClickListener(StoreFragment storeFragment) {
		this.storeFragment = storeFragment;
	}

	@Override
	public void onClick(View v) {
		storeFragment.toCall();
	}

}
