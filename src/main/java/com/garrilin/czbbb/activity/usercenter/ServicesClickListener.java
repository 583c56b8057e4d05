/*
 * One of the UserCenterActivity click listeners; showServiceDialog handles creating the dialog and
 * its content.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.view.View;

/**
 * Delegates to the activity's showServiceDialog and keeps no state.
 */
class ServicesClickListener implements View.OnClickListener {
    final UserCenterActivity activity;

    ServicesClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showServiceDialog();
    }
}
