/*
 * Sends a tap on the share screen's share button to its shareToWechat method.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.view.View;

class ShareButtonListener implements android.view.View.OnClickListener {

    final ShareActivity activity;

    ShareButtonListener(ShareActivity activity) {
        this.activity = activity;
    }

    public void onClick(View arg0) {
        activity.shareToWechat();
    }
}
