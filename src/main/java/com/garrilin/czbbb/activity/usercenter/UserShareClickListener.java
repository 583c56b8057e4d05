/*
 * Forwards a click to UserCenterActivity.openShare; the clicked view is not used.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.view.View;

class UserShareClickListener implements View.OnClickListener {
    final UserCenterActivity activity;

    UserShareClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openShare();
    }
}
