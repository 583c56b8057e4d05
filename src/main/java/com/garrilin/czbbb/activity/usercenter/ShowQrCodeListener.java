package com.garrilin.czbbb.activity.usercenter;

import android.view.View;

class ShowQrCodeListener implements android.view.View.OnClickListener {

    final ShareActivity activity;

    ShowQrCodeListener(ShareActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Opens the QR code popup, which DismissQrCodeListener closes again.
        activity.showQRcode();
    }
}
