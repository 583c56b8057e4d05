/*
 * Forwards a click to UserCenterActivity.openLastView; the clicked view itself is not used.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.view.View;

class LastViewClickListener implements View.OnClickListener {
    final UserCenterActivity activity;

    LastViewClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openLastView();
    }
}
