/*
 * Calls MainActivity.toweizhang with the saved view on the UI thread, reaching the activity
 * through the callback's field.
 */
package com.garrilin.czbbb.activity.frags;

import android.view.View;

class WeizhangLoginRunnable implements Runnable {
    
    final WeizhangLoginCallback callback;
    private final View view;
    
    WeizhangLoginRunnable(WeizhangLoginCallback callback, View view) {
        this.callback = callback;
        this.view = view;
    }

    @Override
    public void run() {
        callback.mainActivity.toweizhang(view);
    }

}
