/*
 * Closes the share screen when the close view is tapped, by finishing its activity.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.view.View;

class ShareCloseListener implements android.view.View.OnClickListener {

    final ShareActivity activity;

    ShareCloseListener(ShareActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
