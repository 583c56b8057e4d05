/*
 * Forwards a click to UserCenterActivity.toCoupon; the clicked view is not used.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.view.View;

class ToCouponClickListener implements View.OnClickListener {
    final UserCenterActivity activity;

    ToCouponClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toCoupon();
    }
}
