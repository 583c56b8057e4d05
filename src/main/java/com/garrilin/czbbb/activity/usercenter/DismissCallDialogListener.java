/*
 * Closes the user center's callDialog without dialing, the counterpart of
 * CallServiceClickListener.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.view.View;

/**
 * 关闭弹框
 */
class DismissCallDialogListener implements View.OnClickListener {
    final UserCenterActivity activity;

    DismissCallDialogListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // callDialog must already exist when this listener can fire.
        activity.callDialog.dismiss();
    }
}
