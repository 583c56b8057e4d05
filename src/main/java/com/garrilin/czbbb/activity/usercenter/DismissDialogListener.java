package com.garrilin.czbbb.activity.usercenter;

import android.view.View;

class DismissDialogListener implements android.view.View.OnClickListener {

    final ShareActivity activity;

    DismissDialogListener(ShareActivity shareactivity) {
        activity = shareactivity;
    }

    public void onClick(View v) {
        // Closes only qrPopup. The share activity itself stays open.
        activity.qrPopup.dismiss();
    }
}
