package com.garrilin.czbbb.activity.usercenter;

import android.view.View;

/**
 * Delegates to the activity's openShare and keeps no state.
 */
class ShareClickListener implements View.OnClickListener {
    final UserCenterActivity activity;

    ShareClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openShare();
    }
}
