/*
 * Closes the first-open guide on the user center screen: it clears the "keyFirstOpenMe" flag in
 * the activity's preferences and hides the overlay view.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.view.View;

import com.garrilin.carservice.R;

class DismissGuideClickListener implements View.OnClickListener {
    final UserCenterActivity activity;

    DismissGuideClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.preferences.putBoolean("keyFirstOpenMe", false);
        activity.getActivity().findViewById(R.id.userCenterOverlay).setVisibility(View.GONE);
    }
}
