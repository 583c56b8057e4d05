/*
 * Recenters the map on the latest fix when the relocate button is tapped; a hidden fragment
 * ignores it.
 */
package com.garrilin.czbbb.activity.frags;

import android.view.View;

class RelocateClickListener implements View.OnClickListener {

	final StoreMapFragment fragment;

	RelocateClickListener(final StoreMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.showCurrentLocation();
	}

}
