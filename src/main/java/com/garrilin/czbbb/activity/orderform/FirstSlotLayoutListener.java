package com.garrilin.czbbb.activity.orderform;

import android.view.View;

/**
 * A click on the left row has the same effect as a click on its check box.
 */
class FirstSlotLayoutListener implements View.OnClickListener {
    private final int position;
    final ReservationAdapter adapter;
    
    FirstSlotLayoutListener(ReservationAdapter adapter,int position) {
	this.adapter = adapter;
	this.position = position;
    }
    
    @Override
    public void onClick(View v) {
	adapter.activity.selectWaterSlots(position,true);
    }
}
