/*
 * On message 0, sent once the groups are built, creates a fresh ServiceGroupAdapter, attaches it
 * to the list view, gives it activity.groups and refreshes; other codes are ignored.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.os.Handler;
import android.os.Message;

class ServiceHandler extends Handler {

    final MoreReserviceActivity activity;

    ServiceHandler(MoreReserviceActivity currentActivity) {
        this.activity = currentActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.adapter = new ServiceGroupAdapter(activity, activity);
                activity.listView.setAdapter(activity.adapter);
                activity.adapter.setGroups(activity.groups);
                activity.adapter.notifyDataSetChanged();
                break;
        }
    }
}
