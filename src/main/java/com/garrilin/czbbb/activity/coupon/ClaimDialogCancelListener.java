/*
 * Handles the cancel button of the claim dialog built by StoreCouponItemClickListener. A tap only
 * dismisses the dialog and claims nothing.
 */
package com.garrilin.czbbb.activity.coupon;

import android.app.AlertDialog;
import android.view.View;

class ClaimDialogCancelListener implements View.OnClickListener {
    final StoreCouponItemClickListener owner;
    private final AlertDialog dialog;

    ClaimDialogCancelListener(StoreCouponItemClickListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
