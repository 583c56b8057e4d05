/*
 * The editable flag is read on every click, so changing it switches the action without registering
 * anew; a click on a read-only plate with no listener set does nothing.
 */
package com.garrilin.czbbb.view;

import android.view.View;

/**
 * 省份按钮：可编辑时弹出省份选择，不可编辑时当作点了车牌。
 */
class PlateClickListener implements View.OnClickListener {
	final CarPlateView plateView;

	PlateClickListener(CarPlateView plateView) {
		this.plateView = plateView;
	}

	@Override
	public void onClick(View v) {
		if (plateView.editable) {
			plateView.showPopup();
		} else if (plateView.clickListener != null) {
			plateView.clickListener.onPlateClick(v);
		}
	}
}
