/*
 * Shared click handler for the filter, sort and type buttons. Each tap opens that button's popup
 * under it, or closes the popup if it is already showing. Clicks from other views are ignored.
 */
package com.garrilin.czbbb.activity.frags;

import android.view.View;

import com.garrilin.carservice.R;

class PopupToggleListener implements View.OnClickListener {

	final StoreMapFragment fragment;

	PopupToggleListener(final StoreMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnFilter) {
			fragment.togglePopup(fragment.popupFilter, v);
		} else if (v.getId() == R.id.btnSort) {
			fragment.togglePopup(fragment.popupSort, v);
		} else if (v.getId() == R.id.btnFarmType) {
			fragment.togglePopup(fragment.popupType, v);
		}
	}

}
