/*
 * Forwards a click to UserCenterActivity.openOrderForm; the clicked view is not used.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.view.View;

class OrderFormClickListener implements View.OnClickListener {
    final UserCenterActivity activity;

    OrderFormClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openOrderForm();
    }
}
