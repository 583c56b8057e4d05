/*
 * Forwards a tap in the user center to the activity's toUserUpdate method.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.view.View;

class ToUserUpdateListener implements android.view.View.OnClickListener {

    final UserCenterActivity activity;

    ToUserUpdateListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.toUserUpdate();
    }
}
