package com.garrilin.czbbb.activity.orderform;

class RefreshOnUiRunnable implements Runnable {
    final OrderFormUiCallback callback;

    RefreshOnUiRunnable(final OrderFormUiCallback c) {
        callback = c;
    }

    @Override
    public void run() {
        // Always restarts from page 1, whatever page was reached; the tab counts load with it.
        callback.activity.loadOrderCount();
        callback.activity.loadOrders(1);
    }
}
