/*
 * Closes the fragment's favorite confirmation dialog when its cancel button is tapped.
 */
package com.garrilin.czbbb.activity.store;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

	final StoreFragment owner;
	   
	DismissDialogClickListener(StoreFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		this.owner.favoriteDialog.dismiss();

	}

}
