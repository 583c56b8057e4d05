package com.garrilin.czbbb.activity.orderform;

import android.view.View;

/**
 * A click on the right row has the same effect as a click on its check box.
 */
class SecondSlotLayoutListener implements View.OnClickListener {
    private final int position;
    final ReservationAdapter adapter;
    
    SecondSlotLayoutListener(ReservationAdapter adapter, int position) {
	this.adapter = adapter;
	this.position = position;
    }
    
    @Override
    public void onClick(View v) {
	
	adapter.activity.selectNoWaterSlots(position,true);
    }
}
