/*
 * VoidCallback that, on success, posts a RefreshOnUiRunnable to the activity's UI thread, which
 * then reloads the order counts and the first page.
 */
package com.garrilin.czbbb.activity.orderform;

import com.garrilin.carservice.VoidCallback;

class OrderFormUiCallback implements VoidCallback {
    final MyOrderFormActivity activity;

    OrderFormUiCallback(final MyOrderFormActivity a) {
        super();
        activity = a;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new RefreshOnUiRunnable(this));
    }
}
