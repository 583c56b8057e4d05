/*
 * Negative button of the unfollow dialog: dismisses the alert dialog stored on FavouriteActivity
 * without changing any favourite.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.content.DialogInterface;

class UnfollowCancelListener implements DialogInterface.OnClickListener {
    final UnfollowClickListener parent;

    UnfollowCancelListener(UnfollowClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.parent.adapter.activity.alertDialog.dismiss();
    }
}
