/*
 * Reloads the reservation list whenever the selected date button changes. The checked id is not
 * used here, because LoadReservationTask reads it from the group itself.
 */
package com.garrilin.czbbb.activity.orderform;

import android.widget.RadioGroup;

class DateCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final ReservateActivity activity;
    
    DateCheckedListener(ReservateActivity activity) {
	this.activity = activity;
    }
    
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
	// reload; 
	activity.loadReservations();
    }
}
