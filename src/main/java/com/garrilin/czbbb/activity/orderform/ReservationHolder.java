/*
 * Holds the views of one reservation row so ReservationAdapter can rebind them without new
 * lookups. Left views belong to the with-water slot and right views to the without-water slot.
 */
package com.garrilin.czbbb.activity.orderform;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ReservationHolder {
    final ReservateActivity activity;
    
    ReservationHolder(ReservateActivity activity) {
	this.activity = activity;
    }
    CheckBox leftCheckBox;
    CheckBox rightCheckBox;
    TextView timeView;
    RelativeLayout leftRow;
    RelativeLayout rightRow;
    TextView leftBadge;
    TextView rightBadge;
}
