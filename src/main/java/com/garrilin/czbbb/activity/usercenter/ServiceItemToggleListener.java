/*
 * Changes one item's selection on click. With dataType 1, every item in every group is cleared and
 * then only this one is selected, so exactly one stays chosen; otherwise its selection flips. The
 * adapter is then redrawn.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.view.View;

import com.garrilin.czbbb.model.ServiceItemType;

class ServiceItemToggleListener implements View.OnClickListener {

    final MoreReserviceActivity activity;
    private final ServiceItemType item;

    ServiceItemToggleListener(MoreReserviceActivity currentActivity, ServiceItemType item) {
        this.activity = currentActivity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (activity.dataType == 1) {//单选的情况，先取消所有选中，再选中点击项目
            for (ServiceGroup group : activity.adapter.groups) {
                for (ServiceItemType serviceitem : group.items) {
                    serviceitem.setSelected(false);
                }
            }
            item.setSelected(true);
        } else {
            //多选模式，取反点击项目
            item.setSelected(!item.isSelected());
        }
        activity.adapter.notifyDataSetChanged();
    }
}
