/*
 * Starts the username edit screen when its view on the user info screen is tapped; it is started
 * without a request code, so no result comes back here.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.content.Intent;
import android.view.View;

class OpenUsernameEditListener implements android.view.View.OnClickListener {

    final UpdateUerInfoActivity activity;

    OpenUsernameEditListener(UpdateUerInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity,
                UpdateUsernameActivity.class);
        activity.startActivity(intent);
    }
}
