/*
 * Forwards a click on an order-form reservation row to the adapter's activity as
 * selectWaterSlots(position, true).
 */
package com.garrilin.czbbb.activity.orderform;

import android.view.View;

/**
 * Clicking the left check box, row or badge selects the water slot at the position captured when
 * the row was bound.
 */
class WaterSlotClickListener implements View.OnClickListener {
    /**
     * Never updated after construction, so a reused row view needs a new listener for its new
     * position.
     */
    private final int position;
    final ReservationAdapter adapter;
    
    WaterSlotClickListener(ReservationAdapter adapter,int position) {
	this.adapter = adapter;
	this.position = position;
    }
    
    @Override
    public void onClick(View v) {
	adapter.activity.selectWaterSlots(position,true);
    }
}
