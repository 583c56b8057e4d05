/*
 * One titled group of service items with a group-level checked flag; it starts unchecked and with
 * an empty item list.
 */
package com.garrilin.czbbb.activity.usercenter;

import com.garrilin.czbbb.model.ServiceItemType;

import java.util.ArrayList;
import java.util.List;

class ServiceGroup {
    int order;
    String title;
    boolean checked;
    List<ServiceItemType> items;

    final MoreReserviceActivity activity;

    public ServiceGroup(MoreReserviceActivity currentActivity) {
        this.activity = currentActivity;
        this.checked = false;
        this.items = new ArrayList<ServiceItemType>();
    }
}
