/*
 * Click handler for the share screen's QR popup; it holds only the ShareActivity reference and
 * acts on that activity's qrPopup field.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.view.View;

class DismissQrCodeListener implements android.view.View.OnClickListener {

    final ShareActivity activity;

    DismissQrCodeListener(ShareActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Closes only qrPopup. The share activity itself stays open.
        activity.qrPopup.dismiss();
    }
}
