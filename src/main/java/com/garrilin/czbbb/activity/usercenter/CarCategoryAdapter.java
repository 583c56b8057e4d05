/*
 * Adapts a list of CarBrandInfo entries to category rows that show each entry's name. One position
 * can be marked as selected through setSelectedPosition. getView compares each row against that
 * index to pick the row's background, so the list must be redrawn after the selection changes. Row
 * views are recycled through a CategoryViewHolder kept in the view tag.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.model.CarBrandInfo;

import java.util.List;

public class CarCategoryAdapter extends BaseAdapter {
    Context context;

    List<CarBrandInfo> items;

    LayoutInflater inflater;

    /**
     * -1 matches no row, so every row starts unselected.
     */
    private int selectedPosition = -1;// 选中的位置

    final CarBrandActivity activity;

    public CarCategoryAdapter(CarBrandActivity activity, Context context, List items) {
        this.activity = activity;
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only stores the index; a row changes only when getView runs for it again.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.carbrand_category_item, null);
            holder = new CategoryViewHolder(activity);
            holder.nameText = (TextView) convertView.findViewById(R.id.categoryName);
            holder.container = (LinearLayout) convertView.findViewById(R.id.category_layout);
            convertView.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }
        // Both branches set a text color and a background, so a recycled row never keeps the
        // background of the position it showed before.
        if (selectedPosition == position) {
            holder.nameText.setTextColor(Color.BLUE);
            holder.container.setBackgroundColor(Color.parseColor("#e4e3de"));
        } else {
            holder.nameText.setTextColor(Color.WHITE);
            holder.container.setBackgroundColor(0);//0代表全透明
        }
        holder.nameText.setText(items.get(position).getName());
        holder.nameText.setTextColor(Color.BLACK);
        return convertView;
    }
}
