/*
 * Runnable that reloads the order on the activity behind its UiThreadCallback owner, and skips the
 * reload when no user is set.
 */
package com.garrilin.czbbb.activity.orderform;

import com.garrilin.carservice.ApplicationTool;

class AutoRefreshTask implements Runnable {
    final UiThreadCallback owner;

    AutoRefreshTask(UiThreadCallback uiThreadCallback) {
        owner = uiThreadCallback;
    }

    @Override
    public void run() {
        if (ApplicationTool.getInstance().user != null) {
            owner.activity.initOrder();
        }
    }
}
