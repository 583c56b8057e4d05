/*
 * Shows one row per ServiceGroup: its title, an optional group check box, and its items laid out
 * three to a line. With dataType 1 the check box is hidden; otherwise it reflects group.checked
 * and gets a GroupCheckListener. Each item's TextView is handed to activity.bindItem. Every call
 * inflates a new row and new item lines, so each redraw after notifyDataSetChanged rebuilds them
 * from the current selection state.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.model.ServiceItemType;

import java.util.List;

class ServiceGroupAdapter extends BaseAdapter {

    /**
     * Set through setGroups; getCount reports 0 while it is null.
     */
    public List<ServiceGroup> groups;

    final MoreReserviceActivity activity;

    public ServiceGroupAdapter(MoreReserviceActivity currentActivity, Context context) {
        this.activity = currentActivity;
    }

    public ServiceGroup getGroup(int position) {
        // position must lie within the list; null is returned only when no list has been set.
        return (groups != null) ? this.groups.get(position) : null;
    }

    public void setGroups(List<ServiceGroup> groups) {
        this.groups = groups;
    }

    @Override
    public int getCount() {
        return (groups != null) ? groups.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getGroup(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceGroupViewHolder holder = new ServiceGroupViewHolder(activity);
        //获取服务分组
        final ServiceGroup group = groups.get(position);
        //视图加载
        convertView = this.activity.getLayoutInflater().inflate(R.layout.more_service_item_group, null);
        //绑定标题
        holder.titleView = (TextView) convertView.findViewById(R.id.group_title_text);
        holder.itemsLayout = (LinearLayout) convertView.findViewById(R.id.service_items);
        holder.checkBox = (CheckBox) convertView.findViewById(R.id.group_check);
        //单选模式下隐藏分组复选框
        if (activity.dataType == 1) {
            holder.checkBox.setVisibility(CheckBox.GONE);
        } else {
            holder.checkBox.setVisibility(CheckBox.VISIBLE);
            holder.checkBox.setChecked(group.checked);
            holder.checkBox.setOnClickListener(new GroupCheckListener(this, group));
        }
        holder.titleView.setText(group.title);
        // Rounds up to whole lines of three: 7 items give (7+2)/3 = 3 lines, the last holding one
        // item, and 0 items give 0 lines.
        int rows = (group.items.size() + 2) / 3;
        for (int i = 0; i < rows; i++) {
            LinearLayout row = (LinearLayout) this.activity.getLayoutInflater().inflate(R.layout.more_service_item, null);
            for (int j = 0; j < 3; j++) {
                int index = i * 3 + j;
                // Stops filling the last line early; its unused slots stay as inflated.
                if (index >= group.items.size()) {
                    break;
                }
                ServiceItemType item = group.items.get(index);
                TextView itemView;
                // j picks slot 1, 2 or 3 of the inflated line.
                if (j == 0) {
                    itemView = (TextView) row.findViewById(R.id.service_item1);
                } else if (j == 1) {
                    itemView = (TextView) row.findViewById(R.id.service_item2);
                } else {
                    itemView = (TextView) row.findViewById(R.id.service_item3);
                }
                itemView.setVisibility(TextView.VISIBLE);
                this.activity.bindItem(item, itemView);
            }
            holder.itemsLayout.addView(row);
        }
        return convertView;
    }
}
