package com.garrilin.czbbb.activity.store;

import android.view.View;

class OptionClickListener implements View.OnClickListener {

	final ReservationSummaryAdapter owner;
	private final int optionIndex;
	
	/**
	 * The index is fixed at construction, so each option needs its own listener.
	 */
	OptionClickListener(ReservationSummaryAdapter owner, int optionIndex) {
		this.owner = owner;
		this.optionIndex = optionIndex;
	}

	@Override
	public void onClick(View v) {
		// 点击选择有水等位
		owner.activity.selectWaterSlots(this.optionIndex, true);
	}

}
