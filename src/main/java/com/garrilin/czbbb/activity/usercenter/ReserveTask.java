package com.garrilin.czbbb.activity.usercenter;

import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.HttpResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests the store's data for a reservation off the main thread.
 */
class ReserveTask extends Thread {
    final ReserveClickListener parent;

    ReserveTask(ReserveClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    private final int position;

    @Override
    public void run() {
        Map<String, Object> params = new HashMap<String, Object>();
        // Reads favorites on the worker thread, so the list must still hold this position.
        params.put("storeId", parent.adapter.favorites.get(position).getStoreId());
        try {
            HttpResult result = ApplicationTool.getInstance().service.postData(params, "12");

            // onResult runs on this worker thread before message 0 goes to loadHandler. On any
            // exception, loadHandler receives nothing and the dialog is dismissed.
            this.parent.adapter.activity.onResult(result);

            this.parent.adapter.activity.loadHandler.sendEmptyMessage(0);
        } catch (Exception e) {
            this.parent.adapter.activity.dialog.dismiss();
            e.printStackTrace();
        }

    }
}
