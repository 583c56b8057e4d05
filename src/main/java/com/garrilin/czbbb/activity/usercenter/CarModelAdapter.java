/*
 * Shows the names of a list of CarBrandInfo entries as car model rows with black text. getView
 * inflates a row only when no recycled view is given and keeps its text view in a
 * CarModelViewHolder on the view tag. On every call it only rebinds the name.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.model.CarBrandInfo;

import java.util.List;

public class CarModelAdapter extends BaseAdapter {
    Context context;

    List<CarBrandInfo> items;

    LayoutInflater inflater;

    final CarBrandActivity activity;

    public CarModelAdapter(CarBrandActivity activity, Context context, List items) {
        super();
        this.activity = activity;
        this.context = context;
        this.items = items;
        // Gets the inflater from the context's system service, the same one LayoutInflater.from
        // returns.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never asked for a position.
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
        CarModelViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.car_model_item, null);
            holder = new CarModelViewHolder(activity);
            holder.nameText = (TextView) convertView.findViewById(R.id.carModel);
            convertView.setTag(holder);
        } else {
            holder = (CarModelViewHolder) convertView.getTag();
        }
        holder.nameText.setText(items.get(position).getName());
        // Set on each bind, so a recycled row always ends with black text.
        holder.nameText.setTextColor(Color.BLACK);
        return convertView;
    }
}
