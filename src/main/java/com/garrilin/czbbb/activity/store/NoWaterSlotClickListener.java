/*
 * Bound to a reservation summary row, it forwards each click to the adapter's activity with the
 * option index fixed at construction.
 */
package com.garrilin.czbbb.activity.store;

import android.view.View;

class NoWaterSlotClickListener implements View.OnClickListener {

	final ReservationSummaryAdapter owner;
	private final int optionIndex;
	
	NoWaterSlotClickListener(ReservationSummaryAdapter owner, int optionIndex) {
		this.owner = owner;
		this.optionIndex = optionIndex;
	}

	@Override
	public void onClick(View v) {
		// Unlike WaterSlotClickListener, this selects the no-water slots for the stored index.
		owner.activity.selectNoWaterSlots(this.optionIndex, true);
	}
}
