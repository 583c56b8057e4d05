/*
 * One of the UserCenterActivity click listeners that each forward to one activity method;
 * openFavourite decides what opens.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.view.View;

/**
 * Delegates to the activity's openFavourite and keeps no state.
 */
class FavorClickListener implements View.OnClickListener {
    final UserCenterActivity activity;

    FavorClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openFavourite();
    }
}
