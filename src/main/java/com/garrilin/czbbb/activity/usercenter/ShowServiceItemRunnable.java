/*
 * Runs on the UI thread when posted by ServiceItemCallback and calls buyNow on that callback's
 * activity with the item it was given.
 */
package com.garrilin.czbbb.activity.usercenter;

import com.garrilin.czbbb.model.ServiceItem;

// 立即购买该服务
class ShowServiceItemRunnable implements Runnable {
    final ServiceItemCallback callback;

    private final ServiceItem item;

    ShowServiceItemRunnable(ServiceItemCallback callback, ServiceItem serviceItem) {
        this.callback = callback;
        item = serviceItem;
    }

    public void run() {
        callback.activity.buyNow(item);
    }
}
