/*
 * One of the UserCenterActivity click listeners that each call a single activity method; it holds
 * no view state, so one instance can serve several views.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.view.View;

class ReservationClickListener implements android.view.View.OnClickListener {

    final UserCenterActivity activity;

    ReservationClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens reservations through the activity. The listener holds no other state.
        activity.openReservation();
    }
}
