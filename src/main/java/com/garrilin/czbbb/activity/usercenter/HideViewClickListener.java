/*
 * Hides the favourites page's empty-state layout when the bound view is clicked.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.view.View;

class HideViewClickListener implements View.OnClickListener {
    final FavouriteActivity activity;

    HideViewClickListener(FavouriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.emptyLayout.setVisibility(View.GONE);
    }
}
