package com.garrilin.czbbb.activity.coupon;

import android.app.AlertDialog;
import android.view.View;

class ClaimDialogConfirmListener implements View.OnClickListener {
    final StoreCouponItemClickListener owner;
    private final int position;
    private final AlertDialog dialog;

    ClaimDialogConfirmListener(StoreCouponItemClickListener storecouponitemclicklistener, int i, AlertDialog alertdialog) {
        owner = storecouponitemclicklistener;
        position = i;
        dialog = alertdialog;
    }

    /**
     * Passes the tapped row's position to the fragment's claimCoupon, then closes the dialog.
     */
    public void onClick(View view) {
        owner.fragment.claimCoupon(position);
        dialog.dismiss();
    }
}
