/*
 * One of the UserCenterActivity click listeners; login decides whether the profile editor or the
 * login screen opens.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.view.View;

/**
 * Delegates to the activity's login: the profile editor, or the login screen when logged out.
 */
class ProfileClickListener implements View.OnClickListener {
    final UserCenterActivity activity;

    ProfileClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.login();
    }
}
