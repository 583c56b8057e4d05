/*
 * Forwards every click to the plate's OnPlateClickListener whatever the editable flag is, since
 * the flag is never read here; with no listener set, nothing happens.
 */
package com.garrilin.czbbb.view;

import android.view.View;

/**
 * Tap on the number of a plate that is not editable: hands on to the OnPlateClickListener.
 */
class PlateEditClickListener implements View.OnClickListener {
	final CarPlateView plateView;

	PlateEditClickListener(CarPlateView plateView) {
		this.plateView = plateView;
	}

	@Override
	public void onClick(View v) {
		if (plateView.clickListener != null) {
			plateView.clickListener.onPlateClick(v);
		}
	}
}
