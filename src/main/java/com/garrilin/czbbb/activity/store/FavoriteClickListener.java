/*
 * Opens the fragment's favorite confirmation dialog when the favorite button is tapped.
 */
package com.garrilin.czbbb.activity.store;

import android.view.View;

class FavoriteClickListener implements View.OnClickListener{
	final StoreFragment owner;

	FavoriteClickListener(StoreFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.showFavoriteDialog();
	}
}
