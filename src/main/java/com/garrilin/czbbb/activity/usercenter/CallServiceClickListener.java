/*
 * Holds only the UserCenterActivity, whose callDialog and string resources it reads on each click.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.garrilin.carservice.R;

/**
 * 拨打客服电话：关闭弹框，拨打 hot_line
 */
class CallServiceClickListener implements View.OnClickListener {
    final UserCenterActivity activity;

    CallServiceClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.callDialog.dismiss();
        // ACTION_CALL dials at once without the dialer asking for confirmation, so the app needs
        // the CALL_PHONE permission.
        activity.startActivity(new Intent(Intent.ACTION_CALL,
                Uri.parse("tel:" + activity.getString(R.string.hot_line))));
    }
}
