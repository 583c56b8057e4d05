package com.garrilin.czbbb.activity.store;

import android.view.View;

class FilterClickListener implements View.OnClickListener {

	final ReservationSummaryAdapter owner;
	private final int optionIndex;
	
	FilterClickListener(ReservationSummaryAdapter owner, int optionIndex) {
		this.owner = owner;
		this.optionIndex = optionIndex;
	}

	@Override
	public void onClick(View v) {
		// Same call as SortClickListener: it selects no-water slots for this index.
		owner.activity.selectNoWaterSlots(this.optionIndex, true);
	}

}
