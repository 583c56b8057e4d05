package com.garrilin.czbbb.activity.orderform;

import android.view.View;

/**
 * A click on the right badge has the same effect as a click on its check box.
 */
class SecondSlotTextListener implements View.OnClickListener {
    private final int position;
    final ReservationAdapter adapter;
    
    SecondSlotTextListener(ReservationAdapter adapter, int position) {
	this.adapter = adapter;
	this.position = position;
    }
    
    @Override
    public void onClick(View v) {
	adapter.activity.selectNoWaterSlots(position,true);
    }
}
