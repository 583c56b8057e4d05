/*
 * Opens the car brand picker for a result with request code 22, so its answer comes back to the
 * user info activity's onActivityResult.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.content.Intent;
import android.view.View;

class OpenCarBrandListener implements View.OnClickListener {

    final UpdateUerInfoActivity activity;

    OpenCarBrandListener(UpdateUerInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent i = new Intent(activity, CarBrandActivity.class);
        activity
                .startActivityForResult(i, 22);
    }
}
