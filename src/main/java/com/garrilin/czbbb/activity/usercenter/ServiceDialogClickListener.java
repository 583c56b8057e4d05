package com.garrilin.czbbb.activity.usercenter;

import android.view.View;

/**
 * Delegates to the activity's showServiceDialog and keeps no state.
 */
class ServiceDialogClickListener implements View.OnClickListener {
    final UserCenterActivity activity;

    ServiceDialogClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showServiceDialog();
    }
}
