/*
 * Positive button of the unfollow dialog: sends the chosen favourite's store id to the matching
 * activity call, then closes the dialog.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.content.DialogInterface;

import com.garrilin.czbbb.model.MyFavorite;

class UnfollowConfirmListener implements DialogInterface.OnClickListener {
    final UnfollowClickListener parent;

    UnfollowConfirmListener(UnfollowClickListener parent, MyFavorite fav) {
        this.parent = parent;
        this.favorite = fav;
    }

    /**
     * Captured when the dialog is built, so the same object is used even if the adapter's list is
     * reloaded while the dialog is open.
     */
    private final MyFavorite favorite;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Member favourites go through unbindStore, all others through removeFavourite.
        if (favorite.getFavoriteType() == MyFavorite.FavoriteTypeMember) {
            this.parent.adapter.activity.unbindStore(favorite.getStoreId());
        } else {
            this.parent.adapter.activity.removeFavourite(favorite.getStoreId());
        }
        this.parent.adapter.activity.alertDialog.dismiss();

    }
}
