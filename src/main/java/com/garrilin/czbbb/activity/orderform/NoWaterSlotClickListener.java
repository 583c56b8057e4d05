/*
 * Several views of one row share a listener instance; selectNoWaterSlots receives the stored
 * position and true, reached through the adapter's activity field.
 */
package com.garrilin.czbbb.activity.orderform;

import android.view.View;

/**
 * Clicking the right check box, row or badge selects the no-water slot at the position captured
 * when the row was bound.
 */
class NoWaterSlotClickListener implements View.OnClickListener {
    private final int position;
    final ReservationAdapter adapter;
    
    NoWaterSlotClickListener(ReservationAdapter adapter, int position) {
	this.adapter = adapter;
	this.position = position;
    }
    
    @Override
    public void onClick(View v) {
	adapter.activity.selectNoWaterSlots(position,true);
    }
}
