/*
 * Resumes toweizhang after login. onSuccess posts a WeizhangLoginRunnable to the activity's UI
 * thread, carrying the view from the original click.
 */
package com.garrilin.czbbb.activity.frags;

import android.view.View;

import com.garrilin.carservice.VoidCallback;

class WeizhangLoginCallback implements VoidCallback {

    final MainActivity mainActivity;
    private final View view;
    
    WeizhangLoginCallback(MainActivity mainActivity, View view) {
        this.mainActivity = mainActivity;
        this.view = view;
    }

    @Override
    public void onSuccess() {
        // toweizhang checks the login setting again, so if the flag is still false it asks for
        // login once more.
        mainActivity.runOnUiThread(new WeizhangLoginRunnable(this, view));
    }

}
