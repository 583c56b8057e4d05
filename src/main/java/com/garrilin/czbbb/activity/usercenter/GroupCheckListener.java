/*
 * Applies a group's check box to every item in that group: checking it selects all items and
 * unchecking deselects all. The group's checked flag then mirrors the box, and the activity's
 * adapter is told to redraw.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.view.View;
import android.widget.CheckBox;

import com.garrilin.czbbb.model.ServiceItemType;

class GroupCheckListener implements View.OnClickListener {

    private final ServiceGroup group;
    final ServiceGroupAdapter adapter;

    GroupCheckListener(ServiceGroupAdapter serviceGroupAdapter, ServiceGroup group) {
        this.adapter = serviceGroupAdapter;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        // By the time onClick runs, the CheckBox has already toggled, so isChecked gives the new
        // state.
        boolean checked = ((CheckBox) v).isChecked();

        if (checked) {//如果选中，将当前分组全部设置为选中，未选中的进行选中操作
            for (ServiceItemType item : group.items) {
                if (!item.isSelected()) {
                    item.setSelected(true);
                }
            }
        } else {
            //如果未选中，将当前分组全部设置为未选中，已选中的进行未选中操作
            for (ServiceItemType item : group.items) {
                if (item.isSelected()) {
                    item.setSelected(false);
                }
            }
        }
        group.checked = ((CheckBox) v).isChecked();
        adapter.activity.adapter.notifyDataSetChanged();
    }
}
