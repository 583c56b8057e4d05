/*
 * Turns three message codes into CarBrandActivity view updates on the handler's thread: 4014
 * builds the brand views, 405 fills the series list and 414 fills the model list. Any other code
 * is dropped without touching the activity.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.os.Handler;
import android.os.Message;

class CarBrandHandler extends Handler {

    final CarBrandActivity activity;

    CarBrandHandler(CarBrandActivity currentActivity) {
        this.activity = currentActivity;
    }

    /**
     * Overrides dispatchMessage, so message callbacks and handleMessage are skipped. Only 4014 (brands),
     * 405 (series) and 414 (models) dismiss the loading dialog.
     */
    @Override
    public void dispatchMessage(Message msg) {
        // Codes are matched by value alone; msg.obj is not read here, and the activity methods
        // take no arguments.
        switch (msg.what) {
            case 4014:
                this.activity.initViews();
                this.activity.loadingDialog.dismiss();
                break;
            case 405:
                this.activity.setupSeriesList();
                this.activity.loadingDialog.dismiss();
                break;
            case 414:
                this.activity.setupModelList();
                this.activity.loadingDialog.dismiss();
                break;
        }
    }
}
