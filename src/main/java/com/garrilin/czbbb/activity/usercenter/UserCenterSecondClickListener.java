package com.garrilin.czbbb.activity.usercenter;

import android.view.View;

class UserCenterSecondClickListener implements android.view.View.OnClickListener {

    final UserCenterActivity activity;

    UserCenterSecondClickListener(UserCenterActivity usercenteractivity) {
        activity = usercenteractivity;
    }

    @Override
    public void onClick(View v) {
        // Opens reservations through the activity. The listener holds no other state.
        activity.openReservation();
    }
}
