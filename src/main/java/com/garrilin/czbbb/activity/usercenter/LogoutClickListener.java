/*
 * Forwards a click to UserCenterActivity.logout; the clicked view is not used.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.view.View;

class LogoutClickListener implements View.OnClickListener {
    final UserCenterActivity activity;

    LogoutClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.logout();
    }
}
