package com.garrilin.czbbb.activity.orderform;

import android.view.View;

/**
 * Clicking the right check box selects the no-water slot at the position captured when the row was
 * bound.
 */
class SecondSlotCheckListener implements View.OnClickListener {
    private final int position;
    final ReservationAdapter adapter;
    
    SecondSlotCheckListener(ReservationAdapter adapter, int position) {
	this.adapter = adapter;
	this.position = position;
    }
    
    @Override
    public void onClick(View v) {
	adapter.activity.selectNoWaterSlots(position,true);
    }
}
