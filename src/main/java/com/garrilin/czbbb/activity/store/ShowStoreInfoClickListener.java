/*
 * Builds a new StoreInfoDialog on each click from the fragment and its host activity, so nothing
 * is kept between clicks.
 */
package com.garrilin.czbbb.activity.store;

import android.view.View;

class ShowStoreInfoClickListener implements View.OnClickListener{
	final StoreFragment owner;

	ShowStoreInfoClickListener(StoreFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View arg0) {
		// Bound to the all-comments text. It opens a StoreInfoDialog for this store.
		new StoreInfoDialog(this.owner, this.owner.getActivity()).showStoreInfo();

	}

}
