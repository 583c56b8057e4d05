package com.garrilin.czbbb.activity.store;

import android.view.View;

class PageClickListener implements View.OnClickListener {

	final ReservationSummaryAdapter owner;
	private final int optionIndex;
	
	PageClickListener(ReservationSummaryAdapter owner, int optionIndex) {
		this.owner = owner;
		this.optionIndex = optionIndex;
	}

	@Override
	public void onClick(View v) {
		// Like the sort and filter listeners, this selects no-water slots at this index.
		owner.activity.selectNoWaterSlots(this.optionIndex, true);
	}

}
