/*
 * Handles the map's back button: inside MainActivity it switches to the store list, and in any
 * other host it closes the activity.
 */
package com.garrilin.czbbb.activity.frags;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final StoreMapFragment fragment;

	BackClickListener(final StoreMapFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		if (fragment.getActivity() instanceof MainActivity) {
			((MainActivity) fragment.getActivity()).toStoreList(null);
		} else {
			fragment.getActivity().finish();
		}
	}

}
