package com.garrilin.czbbb.activity.coupon;

import android.app.AlertDialog;
import android.view.View;

class ClaimDialogConfirmListener implements View.OnClickListener {
    final StoreCouponItemClickListener owner;
    private final int position;
    private final AlertDialog dialog;

    ClaimDialogConfirmListener(StoreCouponItemClickListener owner, int position, AlertDialog dialog) {
        this.owner = owner;
        this.position = position;
        this.dialog = dialog;
    }

    /**
     * Passes the tapped row's position to the fragment's claimCoupon, then closes the dialog.
     */
    public void onClick(View view) {
        owner.fragment.claimCoupon(position);
        dialog.dismiss();
    }
}
