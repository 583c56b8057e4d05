/*
 * On success, buys the item captured at creation by posting a ShowServiceItemRunnable to the
 * activity's UI thread, which then calls buyNow.
 */
package com.garrilin.czbbb.activity.usercenter;

import com.garrilin.carservice.VoidCallback;
import com.garrilin.czbbb.model.ServiceItem;

// 回调后在主线程执行立即购买
class ServiceItemCallback implements VoidCallback {
    final SaveMoneyActivity activity;

    private final ServiceItem item;

    ServiceItemCallback(SaveMoneyActivity activity, ServiceItem serviceItem) {
        this.activity = activity;
        item = serviceItem;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new ShowServiceItemRunnable(this, item));
    }

}
