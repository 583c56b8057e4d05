/*
 * One of the UserCenterActivity click listeners; openQuestion chooses the screen that is shown,
 * not this listener.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.view.View;

/**
 * Delegates to the activity's openQuestion and keeps no state.
 */
class FeedBackClickListener implements View.OnClickListener {

    final UserCenterActivity activity;

    FeedBackClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openQuestion();
    }
}
