/*
 * On the dialog's confirm button, starts adding the store to favorites, then closes the dialog.
 */
package com.garrilin.czbbb.activity.store;

import android.view.View;

class FavoriteConfirmClickListener implements View.OnClickListener {
	final StoreFragment owner;

	FavoriteConfirmClickListener(StoreFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.addFav();
		owner.favoriteDialog.dismiss();

	}
}
