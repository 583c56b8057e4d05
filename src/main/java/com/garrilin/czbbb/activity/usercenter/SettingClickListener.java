/*
 * Forwards clicks to openSettings on the UserCenterActivity given at construction, and that method
 * decides what opens.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.view.View;

class SettingClickListener implements android.view.View.OnClickListener {

    final UserCenterActivity activity;

    SettingClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens settings through the activity. The listener holds no other state.
     */
    public void onClick(View v) {
        activity.openSettings();
    }
}
