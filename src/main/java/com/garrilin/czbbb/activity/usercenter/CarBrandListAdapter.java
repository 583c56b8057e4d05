/*
 * Feeds a list view with car brand names taken from a list of CarBrandInfo, one row per entry. A
 * row is inflated only when no recycled view is given, has its letter header and divider hidden,
 * and keeps a CarBrandViewHolder in its tag. Every later call then only rebinds the name.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.model.CarBrandInfo;

import java.util.List;

class CarBrandListAdapter extends BaseAdapter {
    /**
     * Public and read live on every getCount and getView call, so replacing or changing it shows
     * only after the list is told to redraw.
     */
    public List<CarBrandInfo> items;

    final CarBrandActivity activity;

    public CarBrandListAdapter(CarBrandActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list instead of throwing.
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
        CarBrandViewHolder holder = null;
        if (convertView == null) {
            holder = new CarBrandViewHolder(activity);
            convertView = activity.getLayoutInflater().inflate(R.layout.car_brand_item, null);
            convertView.findViewById(R.id.letterCatalog).setVisibility(
                    View.GONE);
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.carInitial);
            holder.divider = convertView.findViewById(R.id.lineView);
            holder.divider.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (CarBrandViewHolder) convertView.getTag();
        }

        holder.nameText.setText(items.get(position).getName());
        return convertView;
    }
}
